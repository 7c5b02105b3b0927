/*
 * Starts a phone call or a PDF viewer chooser from any Context.
 */
package foundation.merci.external.util.exts

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

/**
 * Returns false instead of throwing when the call can't start, for example without CALL_PHONE
 * permission or with no handling app.
 */
internal fun Context.makeCall(number: String): Boolean {
    return try {
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        startActivity(callIntent)
        true
    } catch (error: Exception) {
        error.printStackTrace()
        false
    }
}

internal fun Context.openPDF(data: String, intentTitle: String) {
    val pdfIntent = Intent(Intent.ACTION_VIEW)
    pdfIntent.setDataAndType(Uri.parse(data), "application/pdf")
    val intent = Intent.createChooser(pdfIntent, intentTitle)
    // NEW_TASK lets a non-Activity Context, such as the application context, start the chooser.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    ContextCompat.startActivity(this, intent, null)
}
