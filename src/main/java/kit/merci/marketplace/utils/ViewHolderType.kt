/*
 * Each holder kind has a fixed ordinal number; Header and AddAccount also take an optional
 * position, null by default.
 */
package kit.merci.marketplace.utils

sealed class ViewHolderType(val ordinal: Int, val position: Int? = null) {
    class Header(position: Int? = null) : ViewHolderType(4, position)
    class AddAccount(position: Int? = null): ViewHolderType(1, position)
    class Account: ViewHolderType(6)
    class Transaction : ViewHolderType(7)
}
