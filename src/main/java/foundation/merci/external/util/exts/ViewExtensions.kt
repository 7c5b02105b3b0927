/*
 * Extension helpers for Android views: API-level checks, soft keyboard control on EditText,
 * visibility changes, rendering a view to a bitmap, TextInputLayout error updates and click
 * handling. The conditional visibility helpers all route through makeVisible, makeInvisible or
 * makeGone, which optionally start a delayed transition on a given ViewGroup before changing
 * visibility. The Rx-based helpers pass their subscription to the caller's CompositeDisposable, so
 * the caller must dispose it when the view goes away.
 */
package foundation.merci.external.util.exts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.view.TimedClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

fun marshmallowOrGreater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun oreoOrGreater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun pieOrGreater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

fun qOrGreater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * True only on exactly API level O, unlike oreoOrGreater, which also covers later levels.
 */
fun oreo(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.O

/**
 *  Show keyboard with force flag
 */
fun EditText.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun EditText.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboardImplicit() {
    // Posting defers focus and the showSoftInput call until the view's message queue runs the
    // block, rather than doing them immediately.
    post {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun EditText.showKeyboardImplicitDelayed(
    delayMs: Long,
    disposables: CompositeDisposable
) {
    // The emitted value is only a timer tick; after delayMs, the focus and keyboard calls run on
    // the main thread because of observeOn, and any error is only logged.
    Single.just(1).delay(delayMs, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }) { err ->
            MerciLogger.debug(exception = err)
        }.addToComposite(disposables)
}

fun EditText.showKeyboardForced() {
    post {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }
}

fun EditText.requestFocusAndShowKeyboard(implicit: Boolean = false) {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .apply { if (implicit) showSoftInput(this@requestFocusAndShowKeyboard, InputMethodManager.SHOW_IMPLICIT) else toggleSoftInput(InputMethodManager.SHOW_FORCED, 1) }
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

val View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE

val View.isGone: Boolean
    get() = visibility == View.GONE

fun View.toBitmap(): Bitmap {
    // UNSPECIFIED specs let the view take its own desired size; laying out at the origin makes
    // measuredWidth and measuredHeight the bitmap size, and a zero size makes createBitmap throw.
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    layout(0, 0, measuredWidth, measuredHeight)
    val returnBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnBitmap)
    // The white fill first means transparent parts of the view come out white in the bitmap.
    canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_OVER)
    background?.draw(canvas)
    draw(canvas)
    return returnBitmap
}

infix fun View.setTimedClickListener(listener: TimedClickListener) = setOnClickListener(listener)

/**
 * Wraps the lambda in an anonymous TimedClickListener whose performClick runs it; crossinline is
 * required because the lambda is called from inside that object.
 */
inline infix fun View.setTimedClickListener(crossinline action: () -> Unit) =
    setTimedClickListener(object : TimedClickListener() {
        override fun performClick() = action()
    })

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.makeVisible(viewGroup: ViewGroup? = null) {
    // Only makeVisible catches exceptions from beginDelayedTransition; the other two helpers let
    // them propagate.
    try {
        viewGroup?.let { androidx.transition.TransitionManager.beginDelayedTransition(it) }
    } catch (err: Exception) {
        MerciLogger.debug(exception = err)
    }
    visibility = View.VISIBLE
}

fun View.makeInvisible(viewGroup: ViewGroup? = null) {
    viewGroup?.let { androidx.transition.TransitionManager.beginDelayedTransition(it) }
    visibility = View.INVISIBLE
}

fun View.makeGone(viewGroup: ViewGroup? = null) {
    viewGroup?.let { androidx.transition.TransitionManager.beginDelayedTransition(it) }
    visibility = View.GONE
}

fun View.makeVisibleIfBlankOtherwiseGone(
    viewGroup: ViewGroup? = null,
    text: String?
) {
    // Null or "" shows the view and any other text hides it, so "abc" gives GONE and so does "  ",
    // since isNullOrEmpty does not test for blanks.
    if (text.isNullOrEmpty()) makeVisible(viewGroup) else makeGone(viewGroup)
}

fun View.makeVisibleOrInvisible(
    viewGroup: ViewGroup? = null,
    condition: () -> Boolean
) {
    if (condition()) makeVisible(viewGroup) else makeInvisible(viewGroup)
}

fun View.makeVisibleOrGone(
    viewGroup: ViewGroup? = null,
    condition: () -> Boolean
) {
    if (condition()) makeVisible(viewGroup) else makeGone(viewGroup)
}

fun EditText.string(): String? = text?.toString()

/**
 * The text is turned into a String, so any spans on it are dropped.
 */
fun EditText.charSequence(): CharSequence? = text?.toString()

// extensions specifically for TextInputLayout

fun TextInputLayout.update(
    isValid: Boolean,
    initiatedByUser: Boolean,
    @StringRes errorStrRes: Int
) {
    context?.run {
        // Resolves the resource to a String and delegates to the String overload.
        update(isValid, initiatedByUser, getString(errorStrRes))
    }
}

fun TextInputLayout.update(
    isValid: Boolean,
    initiatedByUser: Boolean,
    errorStr: String
) {
    // A valid state clears the error; an invalid one sets errorStr only when initiatedByUser is
    // true, and otherwise leaves any existing error unchanged.
    if (isValid) error = null else if (initiatedByUser) error = errorStr
}

inline fun View.setOnClickWithThrottle(
    disposable: CompositeDisposable,
    crossinline action: (View) -> Unit
) {
    // throttleFirst passes the first click and drops the rest in its window, so clicks at 0, 300
    // and 800 ms run action at 0 and 800 ms.
    clicks()
        // We block further clicks for 700 ms.
        .throttleFirst(700, TimeUnit.MILLISECONDS)
        .subscribe { action(this) }
        .addToComposite(disposable)
}
