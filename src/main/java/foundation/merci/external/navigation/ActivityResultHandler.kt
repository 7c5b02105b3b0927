/*
 * Recognizes a severe error returned to an activity result: the request code must equal the
 * support code and the returned intent must carry a true IS_SEVERE extra.
 */
package foundation.merci.external.navigation

import android.content.Intent

import foundation.merci.external.data.model.MCIRequestCode

object ActivityResultHandler {

    fun isSupportWithSevereError(requestCode: Int, data: Intent?): Boolean {
        return requestCode == MCIRequestCode.SUPPORT.code && isSevereError(data)
    }

    fun isSevereError(data: Intent?): Boolean {
        // A null intent or a missing extra both count as not severe.
        return data != null && data.getBooleanExtra("IS_SEVERE", false)
    }

}
