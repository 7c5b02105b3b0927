/*
 * Shows the terms of use in a WebView. The view binding lives from onCreateView to onDestroyView.
 * configUI sets up the toolbar and wires the error button to pop the back stack. It then installs
 * a client that switches to the error layout on a main-frame failure, and loads the EULA address
 * from the cached customer home data.
 */
package kit.merci.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import foundation.merci.R
import foundation.merci.external.data.model.MCICustomerHome
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.show
import kit.merci.auth.databinding.MciFragmentTermsBinding

class TermsFragment: Fragment() {

    private var binding: MciFragmentTermsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MciFragmentTermsBinding.inflate(inflater, container, false)
        // configUI has to run after the binding is assigned, because it returns without doing
        // anything while the binding is null.
        configUI()

        return binding?.root!!
    }

    override fun onDestroyView() {
        // Clearing the binding drops the fragment's references to destroyed views. A late error
        // callback then reaches showCommunicationError, which returns early.
        binding = null
        super.onDestroyView()
    }

    private fun configUI() {
        val binding = binding ?: return

        activity?.setupToolbar(
            binding.root.findViewById(R.id.appToolbar),
            ToolbarOptions()
                .withTitleId(R.string.terms_of_use)
                .withBackDrawableId(R.drawable.ic_mci_close)
        )

        binding.errorLayout.communicationErrorButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // A load error on the main page replaces the page with the error layout.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    showCommunicationError()
                }
            }
        }

        // If there is no cached data or no EULA address, nothing is loaded. The WebView stays
        // blank and the error layout is not shown.
        val cacheData = FoundationSyncManager.cacheData.value as MCICustomerHome? ?: return
        val url = cacheData.support?.eula ?: return

        binding.webView.loadUrl(url)
    }

    private fun showCommunicationError() {
        val binding = this.binding ?: return
        binding.webView.hide()
        binding.errorLayout.root.show()
    }

}
