/*
 * Pairs optional reading and writing availability; both properties are mutable and stay null when
 * absent.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class ReadWriteAvailability(
    @SerializedName("reading")
    var reading: EnabledAvailability? = null,

    @SerializedName("writing")
    var writing: EnabledAvailability? = null
)
