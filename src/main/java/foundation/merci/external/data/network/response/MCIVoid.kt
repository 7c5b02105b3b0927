/*
 * Single-instance marker type; Gson reads it through VoidAdapter, which skips the JSON value.
 */
package foundation.merci.external.data.network.response

class MCIVoid private constructor() {
    companion object {
        val INSTANCE = MCIVoid()
    }
}
