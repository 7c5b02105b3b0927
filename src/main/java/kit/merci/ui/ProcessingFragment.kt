/*
 * Processing screen built on the base fragment that blanks the subtitle text once the view exists
 * and observes no view model state.
 */
package kit.merci.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import foundation.merci.R
import foundation.merci.external.ui.base.BaseProcessingFragment

class ProcessingFragment : BaseProcessingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.subtitleView) as? TextView)?.text = ""
    }

    override fun observeViewModel() = Unit
}
