/*
 * Card state as JSON codes it, with "1" for active and "2" for locked.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

enum class MCICardStatus {
    @SerializedName("1")
    ACTIVE,
    @SerializedName("2")
    LOCKED,
    UNKNOWN;

    /**
     * Gives the opposite state for toggling; UNKNOWN has none, so the result is null.
     */
    fun dual(): MCICardStatus? = when (this) {
        ACTIVE -> LOCKED
        LOCKED -> ACTIVE
        else -> null
    }
}
