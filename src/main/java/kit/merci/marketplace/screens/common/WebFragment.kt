/*
 * Shows a web page in a WebView inside a fragment. Everything it needs comes from its arguments
 * bundle: a string resource for the toolbar title, a URL, and a flag that chooses between loading
 * at once and loading after a delay. onCreateView inflates the binding and runs configUI, which
 * sets up the toolbar and then either loads the page or starts a five-second timer that loads it
 * later. The binding and any pending timer live only as long as the view, and onDestroyView drops
 * both.
 */
package kit.merci.marketplace.screens.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.setupToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciFragmentWebBinding
import kit.merci.marketplace.utils.Extras

class WebFragment : Fragment() {

    private var binding: MciFragmentWebBinding? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MciFragmentWebBinding.inflate(inflater, container, false).apply { binding = this }
        configUI()
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        // Uses clear rather than dispose, so the same composite can accept a new timer if the view
        // is created again.
        disposables.clear()
        super.onDestroyView()
    }

    private fun configUI() {
        // Argument keys are the names of the Extras enum constants.
        val titleResId = arguments?.getInt(Extras.TITLE_RES_ID.name) ?: R.string.app_name
        // Load at once when the flag is absent or when the fragment has no arguments at all.
        val loadImmediately = arguments?.getBoolean(Extras.LOAD_IMMEDIATELY.name, true) ?: true
        val url = arguments?.getString(Extras.URL.name)

        binding?.apply {
            activity?.setupToolbar(root.findViewById<Toolbar>(R.id.appToolbar), ToolbarOptions()
                .withTitleId(titleResId)
                .withBackDrawableId(R.drawable.ic_mci_close)
            )
        }

        if (loadImmediately) loadWebView(url)
        else {
            // The delay timer runs off the main thread by default. observeOn brings the result
            // back to the main thread, where WebView calls must happen.
            Single.just(1).delay(5_000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { loadWebView(url) },
                    { e -> MerciLogger.debug(exception = e) }
                ).addToComposite(disposables)
        }
    }

    /**
     * A null URL leaves the WebView blank. The binding is null after onDestroyView, so a timer
     * that fires late does nothing.
     */
    private fun loadWebView(url: String?) {
        if (url != null) binding?.webView?.loadUrl(url)
    }
}
