/*
 * Groups the fee entries for p2p and ted transfers; either may be absent.
 */
package kit.merci.wallet.service.data.network.response

data class MCIServicesFees(
    val p2p: MCIServiceFee? = null,
    val ted: MCIServiceFee? = null,
)
