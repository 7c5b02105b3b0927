/*
 * Extension functions on Context, Activity and FragmentActivity that wrap Android platform calls:
 * runtime permissions, status bar colour and visibility through window flags, toolbar wiring,
 * AlertDialog builders, file handles under internal storage, and launching system intents. The
 * helpers share no state of their own; the only shared state is the activity window and its flags,
 * so the order of flag changes matters, as in changeStatusBarColor adding
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setting the colour. Some helpers chain:
 * changeStatusBarColor delegates icon tint to changeStatusIconsColor, and storeBitmap gets its
 * target from createImageFile. Both dialog builders return the already-shown AlertDialog.
 */
package foundation.merci.external.util.exts

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import foundation.merci.R
import foundation.merci.external.data.model.MCIFilesPath
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Returns true only when the permission is currently granted; a denied or unknown permission gives
 * false.
 */
fun Context.hasPermission(permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(this,
            permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Decided purely by the package name prefix, so any application id starting with "app.merci"
 * counts.
 */
fun Context.isMerciApp(): Boolean = applicationContext.packageName.startsWith("app.merci")

/**
 * Requests a single permission; the answer arrives in the activity's onRequestPermissionsResult
 * with the same requestCode.
 */
fun Activity.requestPermission(permission: String, requestCode: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
}

fun FragmentActivity.setTranslucent(translucent: Boolean) {
    // setFlags uses the same value as mask, so only the translucent-status bit changes and other
    // window flags are kept.
    if(translucent) this.window
            .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    else this.window
            .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
}

// STATUS BAR extension function to get a color automatically from resources
fun FragmentActivity.changeStatusBarColor(colorId: Int,
                                          barItemsDark: Boolean,
                                          getFromResources: Boolean = true) {
    // When getFromResources is false, colorId is used directly as an ARGB colour int rather than a
    // resource id.
    val color: Int = if(getFromResources) ResourcesCompat.getColor(resources, colorId, null) else colorId
    this.window.apply {
        // The window must draw system bar backgrounds itself for statusBarColor to have a visible
        // effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
    changeStatusIconsColor(barItemsDark)
}

fun FragmentActivity.changeStatusIconsColor(barItemsDark: Boolean) {
    // The light-status-bar flag exists from API 23; on older versions the call does nothing.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.window.apply{
            val flags = decorView.systemUiVisibility
            // true sets the light flag (dark icons), false masks out only that bit, so other
            // systemUiVisibility flags survive either way.
            decorView.systemUiVisibility = if(barItemsDark) flags or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

fun FragmentActivity.animateStatusBarColor(startColorId: Int,
                                           endColorId: Int) {
    val startColor = ResourcesCompat.getColor(resources, startColorId, null)
    val endColor = ResourcesCompat.getColor(resources, endColorId, null)
    this.window.apply {
        this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Interpolates in ARGB space over 350 ms, writing each frame's colour to the status bar;
        // the last frame leaves endColor in place.
        ValueAnimator
                .ofArgb(startColor, endColor)
                .setDuration(350)
                .apply {
                    addUpdateListener {
                        val color = (it.animatedValue as Int)
                        this@animateStatusBarColor.window.statusBarColor = color
                    }
                    start()
                }
    }
}

fun FragmentActivity.hideStatusBar(layoutNoLimits: Boolean) {
    // using fullscreen level simple flag hides status bar
    this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    if(layoutNoLimits) {
        // Lets the window extend past the screen decorations, so content can draw under where the
        // status bar was.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}

fun FragmentActivity.showStatusBar() {
    // Clears both flags unconditionally, including FLAG_LAYOUT_NO_LIMITS even if hideStatusBar was
    // called with false.
    this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

fun FragmentActivity.transparentStatusBarColor() {
    // Unlike changeStatusBarColor, this does not add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
    this.window.statusBarColor = Color.TRANSPARENT
}

// Toolbar Management methods
fun FragmentActivity.setupToolbar(view: View, options: ToolbarOptions = ToolbarOptions()) {
    // just cast view into toolbar and proceed...
    val toolbar = view as? Toolbar
    // A view that is not a Toolbar leaves everything untouched: no listener, icon or title is set.
    if(toolbar == null) {
        MerciLogger.debug { "Panic: view is not Toolbar" }
        return
    }

    toolbar.setNavigationOnClickListener {
        // finishOnNavigationClick chooses between closing the activity outright and going through
        // the normal back handling.
        if(options.finishOnNavigationClick) finish()
        else onBackPressed()
    }
    // The navigation icon is replaced only when a drawable id is given; otherwise the toolbar
    // keeps its own.
    options.backDrawableId?.apply { toolbar.setNavigationIcon(this) }

    // The title view is found by id; if absent or not a TextView, the title step is skipped.
    val toolbarText = toolbar.findViewById<View>(R.id.toolbar_title) as? TextView
    if(toolbarText != null) {
        // A non-null titleString wins over titleId.
        if(options.titleString == null) toolbarText.setText(options.titleId)
        else toolbarText.setText(options.titleString)
    }

}

fun FragmentActivity.requestPortraitOrientation() {
    this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun FragmentActivity.showEditTextDialog(
    message: String, @StringRes title: Int? = null,
    @StringRes positiveButton: Int? = null, @StringRes negativeButton: Int? = null,
    @StringRes hint: Int? = null,
    positiveAction: ((value: String?) -> Unit)?,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
    inputType: Int = InputType.TYPE_CLASS_TEXT
): AlertDialog {
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated without a parent because the dialog supplies the container through setView.
    val dialogView = inflater.inflate(R.layout.mci_dialog_edit_text, null, false) as ConstraintLayout
    val editText = dialogView.findViewById<EditText>(R.id.editText)
    hint?.apply { editText.setHint(this) }
    editText.inputType = inputType
    val builder = AlertDialog
        .Builder(this)
        .setMessage(message)
        .setCancelable(cancelable)
        .setView(dialogView)
    title?.apply { builder.setTitle(this) }
    // Each button is added only when its label resource is given, so without positiveButton the
    // positiveAction can never run.
    positiveButton?.apply {
        builder.setPositiveButton(this) { dialog, _ ->
            dialog.dismiss()
            // The text is read at click time, after the dialog is dismissed; the EditText still
            // holds its content.
            positiveAction?.invoke(editText.text?.toString())
        }
    }
    negativeButton?.apply {
        builder.setNegativeButton(this) { dialog, _ ->
            dialog.dismiss()
            negativeAction?.invoke()
        }
    }
    // show() both creates and displays the dialog, so the caller receives an already visible
    // instance.
    val mAlert = builder.show()
    return mAlert
}

fun FragmentActivity.showDefaultDialog(
    cancelable: Boolean = false,
    title: String = "",
    message: String,
    @StringRes confirmText: Int = R.string.button_ok,
    @StringRes cancelText: Int = R.string.button_cancel,
    actionConfirm: (() -> Unit)? = null,
    actionCancel: (() -> Unit)? = null,
    @StyleRes theme: Int? = null
): AlertDialog {
    val dialogBuilder = if (theme == null) AlertDialog.Builder(this)
    else AlertDialog.Builder(this, theme)

    // The positive button is always present; its action runs before dismiss, the reverse of
    // showEditTextDialog's order.
    dialogBuilder.setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(confirmText) { dialog, _ ->
            actionConfirm?.invoke()
            dialog.dismiss()
        }

    // A cancel button appears only when actionCancel is supplied; otherwise cancelText is ignored.
    actionCancel?.let {
        dialogBuilder.setNegativeButton(cancelText) { dialog, _ ->
            it.invoke()
            dialog.dismiss()
        }
    }

    val mAlert = dialogBuilder.show()
    return mAlert
}

fun FragmentActivity.hasCameraFeature(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
}

fun FragmentActivity.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view a new View is used so the call still has a view whose windowToken can
    // be passed.
    val view = this.currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.createTxtFile(filePath: MCIFilesPath, fileName: String? = null): File? {
    // Without a name, a locale-formatted current timestamp is used with "/", "." and " " replaced;
    // colons stay, unlike in createImageFile.
    val compatibleFileName = fileName
        ?: SimpleDateFormat.getDateTimeInstance(
                SimpleDateFormat.SHORT,
                SimpleDateFormat.LONG
            ).format(Calendar.getInstance().time).replace("/", "-").replace(".", "-").replace(" ", "_")
    val file = "$compatibleFileName.txt"

    // A null filesDir makes the whole call return null.
    val basePath = this.filesDir ?: return null
    val fullPath = File(basePath, filePath.path)

    // The mkdirs result is not checked, so a failure only shows up later when the file is written.
    if (!fullPath.exists()) fullPath.mkdirs()

    // Only a File handle is returned; nothing is created on disk at this point.
    return File(fullPath, file)
}

fun Activity.createImageFile(format: Bitmap.CompressFormat,
                             filePath: MCIFilesPath,
                             fileName: String? = null): File? {
    // The extension is the enum name, so PNG gives ".PNG" and JPEG gives ".JPEG", in upper case.
    val suffix = ".${format.name}"
    val compatibleFileName = fileName
            ?: SimpleDateFormat
                    .getDateTimeInstance(
                            SimpleDateFormat.SHORT,
                            SimpleDateFormat.LONG)
                    .format(Calendar.getInstance().time)
                    .replace("/", "-")
                    .replace(".", "-")
                    .replace(":", "-")
                    .replace(" ", "_")
    val file = "$compatibleFileName$suffix"
    val basePath = this.filesDir ?: return null
    val fullPath = File(basePath, filePath.path)

    if(!fullPath.exists()) fullPath.mkdirs()

    return File(fullPath, file)
}

fun Activity.storeBitmap(bitmap: Bitmap,
                         filePath: MCIFilesPath,
                         format: Bitmap.CompressFormat,
                         fileName: String? = null
) : Single<File>{
    // A null from createImageFile becomes an error Single instead of an exception.
    val imageFile = createImageFile(format, filePath, fileName)
           ?: return Single.error(IllegalStateException("Could not create file into ${filePath.path}"))
    // Compression and writing run synchronously on the calling thread before the Single exists; an
    // I/O exception here is thrown directly, not emitted through the Single.
    val fos = FileOutputStream(imageFile)
    // Quality 90 applies to lossy formats such as JPEG; PNG ignores the quality value.
    bitmap.compress(format, 90, fos)
    fos.flush()
    fos.close()
    return Single.just(imageFile)
}

fun Activity.startSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's name opens the system detail page for this app.
        data = Uri.fromParts("package", this@startSettings.packageName, null)
    }.also { startActivity(it) }
}

fun Activity.startDial(phoneNumber: String) {
    val action = Intent.ACTION_DIAL
    val uri = Uri.parse("tel:$phoneNumber")
    val intent = Intent(action)
    intent.data = uri
    // Dialing starts only if some app handles ACTION_DIAL; otherwise the call silently does
    // nothing.
    if (intent.resolveActivity(this.packageManager) != null) {
        this.startActivity(intent)
    }
}

fun FragmentActivity.openPDFChooser(uri: Uri, intentTitle: String, action: String = Intent.ACTION_VIEW) {
    val intent = Intent(action)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // ACTION_VIEW passes the URI as data with the PDF type; any other action, such as ACTION_SEND,
    // attaches it as EXTRA_STREAM with a subject.
    if(action == Intent.ACTION_VIEW) {
        intent.setDataAndType(uri, "application/pdf")
    } else {
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_SUBJECT, intentTitle)
    }

    val chooserIntent = Intent.createChooser(intent, intentTitle) // the title of the chooser Dialog
    // Assigning flags replaces all existing flags on the chooser intent with NEW_TASK alone.
    chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    // With no resolver, a bottom sheet asks the user to install a PDF app; if build() returns null
    // nothing is shown.
    if (chooserIntent.resolveActivity(packageManager) != null) startActivity(chooserIntent)
    else {
        DefaultBottomSheet.Builder(this)
            .withTitle(R.string.ops)
            .withText(R.string.install_pdf_app)
            .withPrimaryButtonTitle(R.string.ok_got_it)
            .build()
            ?.show(supportFragmentManager, "DEFAULT_BOTTOM_SHEET")
    }
}

fun FragmentActivity.openBrowser(url: String) {
    // No resolve check here, so a URL no app can handle makes startActivity throw
    // ActivityNotFoundException.
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun FragmentActivity.shareTextLink(intentTitle: String, intentMessage: String) {
    val action = Intent.ACTION_SEND
    val intent = Intent(action)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, intentMessage)
    intent.putExtra(Intent.EXTRA_SUBJECT, intentTitle)
    val chooserIntent = Intent.createChooser(intent, intentTitle) // the title of the chooser Dialog
    chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    this.startActivity(chooserIntent)
}

fun Activity.openMaps(latitude: Double, longitude: Double, label: String = "") {
    // The label is URI-encoded; latitude 1.5, longitude 2.5 and label "A B" give
    // "geo:1.5,2.5?q=1.5,2.5(A%20B)".
    val uri = "geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(label)})"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
}

fun Activity.finishApplication() {
    // API 16–20 uses finishAffinity and API 21+ finishAndRemoveTask; below API 16 neither branch
    // runs and the activity stays open.
    if(Build.VERSION.SDK_INT in Build.VERSION_CODES.JELLY_BEAN..Build.VERSION_CODES.KITKAT_WATCH) {
        finishAffinity()
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        finishAndRemoveTask()
    }
    // Here no need to call finish, as above api did by itself
}
