/*
 * Describes a module by name, with authentication and support flags that default to off.
 */
package kit.merci.sdk.components

open class MCIModule(
    val name: String,
    val requireAuthentication: Boolean = false,
    val enableSupport: Boolean = false
)
