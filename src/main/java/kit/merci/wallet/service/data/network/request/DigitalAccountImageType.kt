package kit.merci.wallet.service.data.network.request

import com.google.gson.annotations.SerializedName

/**
 * Lists the image kinds a digital-account upload can carry, covering selfie, document, driver and
 * rne front/back, and signature; Gson writes each one as its lowercase SerializedName value.
 */
internal enum class DigitalAccountImageType {
    @SerializedName("selfie")
    SELFIE,

    @SerializedName("doc_front")
    DOC_FRONT,

    @SerializedName("doc_back")
    DOC_BACK,

    @SerializedName("driver_front")
    DRIVER_FRONT,

    @SerializedName("driver_back")
    DRIVER_BACK,

    @SerializedName("rne_front")
    RNE_FRONT,

    @SerializedName("rne_back")
    RNE_BACK,

    @SerializedName("signature")
    SIGNATURE,

    /**
     * This constant has no SerializedName, so Gson writes it under its constant name, UNKNOWN.
     */
    UNKNOWN
}
