/*
 * Compresses the bitmap to JPEG at the given quality and returns those bytes as a Base64 string
 * built with the given flags.
 */
package foundation.merci.external.util.exts

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

fun Bitmap.toBase64(quality: Int, base64Flags: Int): String {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, quality, stream)
    val byteArray = stream.toByteArray()
    return Base64.encodeToString(byteArray, base64Flags)
}
