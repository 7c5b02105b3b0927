/*
 * Plain establishment record in which only address may be null.
 */
package foundation.merci.external.data.model

data class MCIEstablishment (
    val id: String,
    val name: String,
    val description: String,
    val location: MCILocation,
    val address: MCIAddress?
)
