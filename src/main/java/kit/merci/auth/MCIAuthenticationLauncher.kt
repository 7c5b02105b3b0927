/*
 * Contract to open authentication either directly from a Context or through a caller's
 * ActivityResultLauncher.
 */
package kit.merci.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface MCIAuthenticationLauncher {
    fun launch(context: Context)
    fun launch(context: Context, launcher: ActivityResultLauncher<Intent>)
}
