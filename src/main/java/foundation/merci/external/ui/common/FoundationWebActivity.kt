/*
 * Shows a web page in a web view under a toolbar, driven entirely by extras on the launching
 * intent. The companion's start puts a title resource, a URL and a load-immediately flag into the
 * intent, and onCreate reads them back and sets up the toolbar with a close icon. It then loads
 * the URL either at once or after a 500 ms delay on the main thread. The delayed load is held in a
 * composite disposable that onDestroy clears, so a pending load is dropped if the screen is
 * destroyed first. Any exception during setup is logged and the activity finishes.
 */
package foundation.merci.external.ui.common

import android.app.Activity
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.R
import foundation.merci.databinding.MciActivityFoundationWebBinding
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.setupToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.intentFor

class FoundationWebActivity : AppCompatActivity() {

    private lateinit var binding: MciActivityFoundationWebBinding
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = MciActivityFoundationWebBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // If extras exist but carry no title, getInt returns 0 rather than app_name. The
            // fallback applies only when the intent has no extras at all.
            val title = intent?.extras?.getInt(TITLE) ?: R.string.app_name
            // Both a missing key and missing extras give true, so an intent without the flag loads
            // the page at once.
            val loadImmediately: Boolean = intent?.extras?.getBoolean(LOAD_IMMEDIATELY, true) ?: true

            setupToolbar(
                    binding.root.findViewById(R.id.appToolbar),
                    ToolbarOptions().withTitleId(title)
                            .withBackDrawableId(R.drawable.ic_mci_close)
            )

            if (loadImmediately) { loadWebView() }
            else {
                // Defer loading the page by 500 ms on the main thread
                Single.just(1)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { loadWebView() },
                                { MerciLogger.debug(exception = it) }
                        )
                        .addToComposite(disposables)
            }

        } catch (e: Exception) {
            MerciLogger.debug(exception = e)
            finish()
        }
    }

    override fun onDestroy() {
        // Clearing disposes the pending delayed subscription, so loadWebView is not called after
        // the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun loadWebView() {
        // With no URL extra nothing is loaded and the web view stays blank.
        val url = intent?.extras?.getString(URL)
        url?.let {
            binding.webView.loadUrl(it)
        }
    }

    companion object {

        private const val LOAD_IMMEDIATELY = "loadImmediately"
        private const val TITLE = "title"
        private const val URL = "url"

        /**
         * The title must be a string resource id, because onCreate reads it back with getInt under
         * the same key.
         */
        fun start(activity: Activity, @StringRes title: Int, url: String, loadImmediately: Boolean) {
            activity.startActivity(activity.intentFor<FoundationWebActivity>(
                    TITLE to title,
                    URL to url,
                    LOAD_IMMEDIATELY to loadImmediately
            ))
        }
    }
}
