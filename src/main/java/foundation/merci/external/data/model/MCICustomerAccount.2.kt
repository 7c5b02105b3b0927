package foundation.merci.external.data.model

private const val BLACK_HEX = "#000000"
private const val WHITE_HEX = "#FFFFFF"

/**
 * A null or empty id returns null, and any length other than 7 must match exactly. For example,
 * "ABCD999XYZ" is found by "ABCDXYZ".
 */
fun List<MCICustomerAccount>.findAccount(accountId: String?): MCICustomerAccount? {
    val searchId = accountId ?: ""
    return when {
        searchId.isEmpty() -> null
        searchId.length != 7 -> firstOrNull { it.id == accountId }
        // A 7-character id is matched against the first 4 and last 3 characters of the account id
        else -> firstOrNull {
            val id = it.id ?: ""
            "${id.take(4)}${id.takeLast(3)}" == accountId
        }
    }
}

fun List<MCICustomerAccount>?.availableToPix(): List<MCICustomerAccount> =
    this?.filter {
        // Accounts with null walletActions are left out. An account is kept only if at least one
        // PIX action is enabled.
        it.walletActions?.any { action ->
            action.type == MCIWalletActionType.PIX && action.enabled
        } ?: false
    } ?: emptyList()
