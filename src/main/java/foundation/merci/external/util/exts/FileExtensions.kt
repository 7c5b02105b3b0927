/*
 * Converts files to Base64 text and shrinks JPEG files by re-encoding them. compressJPEGImage
 * returns a Completable whose loop checks the size reported for the uri on each pass. It fails if
 * that size is unknown, completes once the size is within the limit, and otherwise rewrites this
 * file at a lower JPEG quality.
 */
package foundation.merci.external.util.exts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64OutputStream
import io.reactivex.rxjava3.core.Completable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets

private const val COMPRESSION_STEPS = 4
private const val MAX_IMAGE_SIZE_IN_MB = 2F
private const val MIN_COMPRESSION_QUALITY = 68

fun File.toBase64(flags: Int): String {
    FileInputStream(this).use { input ->
        ByteArrayOutputStream().use { out ->
            Base64OutputStream(out, flags).use { base64OutputStream ->
                input.copyTo(base64OutputStream)
            }
            // The inner use block has already closed the Base64 stream, which writes the final
            // encoded bytes, and a ByteArrayOutputStream stays readable after close.
            return out.toString(StandardCharsets.UTF_8.name())
        }
    }
}

/**
 * Size of the content behind this uri in megabytes (1024 * 1024 bytes); null when it cannot be
 * read.
 */
private fun Uri.getFileSizeInMb(context: Context): Float? {
    return try {
        context.contentResolver.openFileDescriptor(this, "r")?.use { descriptor ->
            descriptor.statSize.takeIf { it >= 0 }?.let { it / (1024f * 1024f) }
        }
    } catch (e: Exception) {
        null
    }
}

fun File.compressJPEGImage(
    uri: Uri,
    context: Context,
    maxImageSizeInMb: Float = MAX_IMAGE_SIZE_IN_MB,
    minCompressQuality: Int = MIN_COMPRESSION_QUALITY,
    steps: Int = COMPRESSION_STEPS
): Completable {
    return Completable.create { emitter ->
        var currentQuality = 100

        // Re-encode with decreasing quality until the size reported for the uri fits the limit
        while (true) {
            // Float.compareTo gives 1 only when the size is over the limit, so an equal or smaller
            // size falls to else and completes.
            when (uri.getFileSizeInMb(context)?.compareTo(maxImageSizeInMb)) {
                null -> {
                    emitter.onError(Exception("Error getting the image size"))
                    return@create
                }
                1 -> {
                    // With the defaults, quality steps through 96, 92, … down to 68, which allows
                    // eight re-encodes before 64 drops below 68 and errors.
                    currentQuality -= steps

                    if (currentQuality < minCompressQuality) {
                        emitter.onError(Exception("Image size too big"))
                        return@create
                    }

                    try {
                        // Decodes the file's current bytes, so each pass re-encodes the previous
                        // pass's output.
                        val bmp = BitmapFactory.decodeByteArray(readBytes(), 0, readBytes().size)
                        FileOutputStream(this).use { fos ->
                            bmp.compress(Bitmap.CompressFormat.JPEG, currentQuality, fos)
                            fos.flush()
                        }
                    } catch (e: Exception) {
                        emitter.onError(e)
                        return@create
                    }
                }
                else -> {
                    emitter.onComplete()
                    return@create
                }
            }
        }
    }
}
