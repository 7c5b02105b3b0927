/*
 * Holds only the password. With no SerializedName, Gson uses the property name as the key.
 */
package kit.merci.wallet.service.data.network.request

data class PLCardRedefinePasswordRequest(
    val password: String
)
