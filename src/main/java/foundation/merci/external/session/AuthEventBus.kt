/*
 * Lists the three authentication states that are carried as events on a bus.
 */
package foundation.merci.external.session

enum class AuthEventBus {
    AUTH_REQUEST,
    AUTH_SUCCESS,
    AUTH_FAILED
}
