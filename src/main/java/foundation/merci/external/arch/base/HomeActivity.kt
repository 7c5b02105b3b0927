/*
 * Lets callers open the host's drawer menu and ask which tab is home or selected.
 */
package foundation.merci.external.arch.base

interface HomeActivity {
    fun openDrawerMenu()

    fun payIsSelected(): Boolean
    fun walletIsHome(): Boolean
    fun walletIsSelected(): Boolean

    fun marketPlaceIsHome(): Boolean
    fun marketPlaceIsSelected(): Boolean

    fun withdrawIsSelected(): Boolean
}
