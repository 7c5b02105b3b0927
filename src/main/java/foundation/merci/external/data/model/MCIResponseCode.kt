/*
 * Turns integer response codes into named constants.
 */
package foundation.merci.external.data.model

enum class MCIResponseCode(val code: Int) {

    CREATED(201),
    ALREADY_REPORTED(208),
    UNKNOWN(-99999);

    companion object {
        /**
         * Checks each constant in order: 201 gives CREATED, while any unlisted code such as 200
         * gives UNKNOWN.
         */
        fun fromCode(code: Int): MCIResponseCode {
            for (responseCode in values()) {
                if (responseCode.code == code) {
                    return responseCode
                }
            }
            return UNKNOWN
        }
    }
}
