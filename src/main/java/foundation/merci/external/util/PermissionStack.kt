package foundation.merci.external.util

/**
 * The stack of runtime permission requests that the SDK shares through Koin.
 */
interface MCIPermissionStack

class PermissionStack : MCIPermissionStack
