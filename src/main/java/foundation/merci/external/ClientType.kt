/*
 * Marks the client as an app or an SDK; AppInfo defaults to APP.
 */
package foundation.merci.external

enum class ClientType {
    APP,
    SDK
}
