/*
 * Shows the terms of use in a WebView: onCreate inflates the layout and calls configUI, which sets
 * up the toolbar, wires the error button to finish, and loads the eula URL from
 * FoundationSyncManager's cached data. Load failures swap the WebView for an error layout, and
 * certificate problems open a bottom sheet whose subscription is held in disposables until
 * onDestroy clears it.
 */
package foundation.merci.external.ui.terms

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import foundation.merci.R
import foundation.merci.databinding.MciActivityTermsNewBinding
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.ui.DefaultBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class TermsNewActivity : AppCompatActivity() {

    private lateinit var binding: MciActivityTermsNewBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception while inflating or configuring is logged and the activity closes instead
        // of showing a half-built screen.
        try {
            binding = MciActivityTermsNewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            configUI()
        } catch (e: Exception) {
            MerciLogger.debug(throwable = e)
            finish()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun configUI() {
        val toolbarOptions = ToolbarOptions()
            .withTitleId(R.string.terms_of_use)
            .withBackDrawableId(R.drawable.ic_mci_close)
            .withFinishOnNavigationClick(true)
        setupToolbar(binding.root.findViewById(R.id.appToolbar), toolbarOptions)
        binding.errorLayout.communicationErrorButton.setOnClickListener { finish() }

        // With no cached data or no eula value the method stops here, after the toolbar and error
        // button are set but before any page load, leaving the WebView empty.
        val url = (FoundationSyncManager.cacheData.value?.support?.eula) ?: return

        // JavaScript and the client are set before loadUrl so they apply to the first page.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // The user decides whether to continue despite the certificate error
                handler?.let { showCertificateError(it) }
            }

            // This overload runs for errors on any requested resource, not only the main page, so
            // one failed subresource also switches to the error layout.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                showCommunicationError()
            }
        }
        binding.webView.loadUrl(url)
    }

    private fun showCertificateError(handler: SslErrorHandler) {
        DefaultBottomSheet.Builder(this)
            .withPrimaryButtonTitle(R.string.continue_word)
            .withSecondaryButtonTitle(R.string.cancel)
            .withTitle(R.string.certificate_error_title)
            .withText(R.string.certificate_error_message)
            .build()?.apply {
                // Results are handled on the main thread, errors from the subject are only logged,
                // and clear() in onDestroy ends the subscription.
                actionSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (it) {
                            DefaultBottomSheet.Action.PRIMARY -> handler.proceed()
                            else -> {
                                handler.cancel()
                                finish()
                            }
                        }
                    }, {
                        MerciLogger.debug(throwable = it)
                    }).addToComposite(disposables)
                show(supportFragmentManager, "DefaultBottomSheet")
            }
    }

    private fun showCommunicationError() {
       binding.webView.hide()
        binding.errorLayout.root.show()
    }
}
