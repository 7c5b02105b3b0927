/*
 * Captures a view as a bitmap and either stores it through storeBitmap or writes it as a JPEG into
 * the public Downloads folder, with a helper that builds a share intent for a saved file. Both
 * capture methods go through takeScreenshot. On subscription it hides the views listed in skipIds
 * and turns off scroll bars, then waits 200 ms and runs a capture strategy chosen by view type and
 * API level. The hidden views' previous visibility is kept in a map and restored, along with the
 * scroll bar flags, when the capture Single ends or is disposed.
 */
package foundation.merci.external.util

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView

import foundation.merci.external.data.model.MCIFilesPath
import foundation.merci.external.util.exts.gone
import foundation.merci.external.util.exts.mainThread
import foundation.merci.external.util.exts.oreoOrGreater
import foundation.merci.external.util.exts.qOrGreater
import foundation.merci.external.util.exts.storeBitmap

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

internal object ScreenshotBuilder {

  /**
   * The authority is packageName + ".provider", so the file must sit in a path that this
   * FileProvider exposes; FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content
   * URI.
   */
  fun shareIntent(file: File, activity: Activity): Intent {
    val uri: Uri = FileProvider.getUriForFile(
      activity,
      activity.applicationContext.packageName + ".provider",
      file
    )
    return Intent(Intent.ACTION_SEND).apply {
      type = "image/*"
      putExtra(Intent.EXTRA_STREAM, uri)
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }

  /**
   * The Single emits whatever File storeBitmap returns after compressing the capture as JPEG under
   * MCIFilesPath.SCREENSHOTS.
   */
  @ExperimentalStdlibApi
  fun takeAndStoreScreenshot(view: View, activity: Activity, skipIds: Set<Int>? = null): Single<File> {
    return takeScreenshot(view, activity, skipIds)
      .flatMap { bitmap -> activity.storeBitmap(bitmap, MCIFilesPath.SCREENSHOTS, Bitmap.CompressFormat.JPEG) }
  }

  /**
   * On Q and later the image is inserted through MediaStore into Downloads; on older versions
   * "$filename.jpg" is written straight into the public Downloads directory. Exceptions are logged
   * and emitted as Completable.error, and the stream is closed in finally on every path.
   */
  @ExperimentalStdlibApi
  fun takeScreenshotAndSaveToDownloads(
    view: View,
    activity: Activity,
    filename: String,
    skipIds: Set<Int>? = null
  ): Completable {
    return takeScreenshot(view, activity, skipIds)
      .flatMapCompletable { bitmap ->
        var fos: OutputStream? = null
        try {
          if (qOrGreater()) {
            activity.contentResolver.also { resolver ->
              val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
              }
              val imageUri: Uri? =
                resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
              if (imageUri != null) {
                fos = resolver.openOutputStream(imageUri)
              } else {
                // A null insert result means no MediaStore row was created, so nothing is written
                // and the Completable fails.
                return@flatMapCompletable Completable.error(IllegalStateException())
              }
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
              if (oreoOrGreater()) {
                imageUri?.let { activity.contentResolver?.refresh(it, null, null) }
              }
            }
          } else {
            val imagesDir =
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()
            val image = File(imagesDir, "$filename.jpg")
            fos = FileOutputStream(image)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
          }
          return@flatMapCompletable Completable.complete()
        } catch (e: Exception) {
          MerciLogger.debug(tr = e)
          return@flatMapCompletable Completable.error(e)
        } finally {
          fos?.close()
        }
      }
  }

  private fun takeScreenshot(view: View, activity: Activity, skipIds: Set<Int>?): Single<Bitmap> {
    // The original scroll bar flags are read before doOnSubscribe disables them, so that doFinally
    // can restore them.
    var verticalBarIsEnabled = false
    var horizontalBarIsEnabled = false
    val viewIdVisibilityMap: MutableMap<Int, Int> = mutableMapOf()
    val isScrollView = view is ScrollView
    if (isScrollView || view is NestedScrollView) {
      verticalBarIsEnabled = view.isVerticalScrollBarEnabled
      horizontalBarIsEnabled = view.isHorizontalScrollBarEnabled
    }
    // Only the capture Single is built here; it does not run until andThen subscribes to it after
    // the delay. Scroll views are drawn whole, other views use PixelCopy on O and later, and older
    // versions use the drawing cache.
    val screenshotBitmap = when {
      isScrollView -> takeScreenshotFromScrollView(view as FrameLayout)
      view is NestedScrollView -> takeScreenshotFromScrollView(view as FrameLayout)
      oreoOrGreater() -> takeScreenshotFromPixelCopy(view, activity)
      else -> takeScreenshotFromDrawingCache(view)
    }.doFinally {
      if (view is ScrollView || view is NestedScrollView) {
        view.isVerticalScrollBarEnabled = verticalBarIsEnabled
        view.isHorizontalScrollBarEnabled = horizontalBarIsEnabled
      }
      for ((id, oldVisibility) in viewIdVisibilityMap) {
        view.findViewById<View>(id)?.visibility = oldVisibility
      }
    }
    // The views are hidden and the scroll bars turned off in doOnSubscribe, before the 200 ms
    // delay; the capture runs only after that delay.
    return Completable.complete()
      .delay(200, TimeUnit.MILLISECONDS)
      .mainThread()
      .doOnSubscribe {
        if (view is ScrollView || view is NestedScrollView) {
          view.isVerticalScrollBarEnabled = false
          view.isHorizontalScrollBarEnabled = false
        }
        if (skipIds != null) {
          for (id in skipIds) {
            view.findViewById<View?>(id)?.let {
              viewIdVisibilityMap[id] = it.visibility
              it.gone()
            }
          }
        }
      }
      .andThen(screenshotBitmap)
      .mainThread()
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun takeScreenshotFromPixelCopy(view: View, activity: Activity?): Single<Bitmap> {
    // Without a window PixelCopy cannot run, so the Single fails at once.
    val window: Window = activity?.window
      ?: return Single.error(IllegalArgumentException("Window cannot be null"))
    return Single.create<Bitmap> {
      try {
        val point = IntArray(2)
        view.getLocationInWindow(point)
        // A view at window position (0, 120) sized 1080x1500 gives Rect(0, 120, 1080, 1620) and a
        // 1080x1500 bitmap.
        val rect = Rect(point[0], point[1], point[0] + view.width, point[1] + view.height)
        val screenshotBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        // The result arrives asynchronously through the callback, and Handler() binds it to the
        // calling thread's Looper.
        PixelCopy.request(window, rect, screenshotBitmap, { result ->
          if (result == PixelCopy.SUCCESS) it.onSuccess(screenshotBitmap)
          else it.onError(IllegalStateException("PixelCopy error: $result"))
        }, Handler())
      } catch (e: IllegalArgumentException) {
        MerciLogger.debug(tr = e)
        it.onError(e)
      }
    }
  }

  private fun takeScreenshotFromDrawingCache(view: View) : Single<Bitmap> {
    return Single.create<Bitmap> {
      try {
        // The drawing cache is enabled only long enough to copy it, then switched off before
        // emitting.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val screenshotBitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        it.onSuccess(screenshotBitmap)
      } catch (e: Exception) {
        it.onError(e)
      }
    }
  }

  private fun takeScreenshotFromScrollView(view: FrameLayout) : Single<Bitmap> {
    return Single.create<Bitmap> {
      try {
        // The height comes from the first child, so the full scrolled content is captured rather
        // than only the visible viewport; a scroll view with no child throws here, and the
        // exception is emitted as an error.
        val screenshotBitmap = Bitmap.createBitmap(
          view.getWidth(), view.getChildAt(0).height,
          Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(screenshotBitmap)
        // The background, or a white fill if there is none, is painted before the view so that
        // transparent regions have a fill.
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        it.onSuccess(screenshotBitmap)
      } catch (e: Exception) {
        it.onError(e)
      }
    }
  }
}
