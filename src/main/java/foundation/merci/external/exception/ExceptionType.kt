/*
 * Failure categories that ExceptionError carries in its type field.
 */
package foundation.merci.external.exception

enum class ExceptionType {
    NETWORK,
    SERVER_ERROR,
    UNAUTHENTICATED,
    AUTHENTICATION_FAILED,
    INTERNAL_ERROR,
    MERCHANT_NOT_FOUND,
    MODULE_NOT_FOUND,
    OFFLINE_SERVER,
    UNKNOWN
}
