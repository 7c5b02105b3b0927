/*
 * Shows an offline-server screen and closes itself once home data loads successfully after the
 * user comes back to it. onResume is the only place that calls viewModel.loadHome, and it skips
 * the first resume after creation or after a new intent. The observer set up in onCreate finishes
 * the activity only when shouldCheckServerStatus is set and the status is SUCCESS. Back presses go
 * to an MCIAppClosureDispatcher if Koin can provide one, and otherwise use the default behaviour.
 */
package foundation.merci.external.ui.offline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import foundation.merci.R
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.di.MCIAppClosureDispatcher
import foundation.merci.external.viewmodel.FoundationViewModelFactory
import foundation.merci.external.viewmodel.OfflineServerViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.error.NoBeanDefFoundException
import org.koin.mp.KoinPlatformTools

internal class OfflineServerActivity : AppCompatActivity(), KoinComponent {

    private val viewModel by viewModels<OfflineServerViewModel> { FoundationViewModelFactory(application) }

    /**
     * Stays false until the first onResume and is reset by onNewIntent. It gates both the reload
     * in onResume and the finish in the observer.
     */
    private var shouldCheckServerStatus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_server)

        observeData()
    }

    override fun onNewIntent(intent: Intent?) {
        //the next onResume, triggered by the new intent, skips the status check
        shouldCheckServerStatus = false
        super.onNewIntent(intent)
    }

    @OptIn(KoinInternalApi::class)
    override fun onBackPressed() {
        // optional injection: null when no dispatcher is defined
        val merciAppClosureDispatcher: MCIAppClosureDispatcher? by lazy(KoinPlatformTools.defaultLazyMode()) {
            try {
                // The lookup uses the component's own scope when it is a KoinScopeComponent and
                // the root scope otherwise.
                val component: KoinComponent = this
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<MCIAppClosureDispatcher>(MCIAppClosureDispatcher::class, null, null)
            } catch (e: NoBeanDefFoundException) {
                null
            }
        }
        // When a dispatcher exists, it takes over the back press. Otherwise the activity falls
        // back to the normal back handling.
        merciAppClosureDispatcher?.dispatch(this) ?: super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // For example: on create the flag is false, so the first onResume only sets it. Returning
        // from another app runs onResume again, and this time loadHome is called.
        if (shouldCheckServerStatus) {
            viewModel.loadHome()
        } else {
            shouldCheckServerStatus = true
        }
    }

    private fun observeData() {
        viewModel.homeData.observe(this, Observer {
            // LiveData delivers a stored value when the activity starts, which is before the first
            // onResume sets the flag. The flag check stops an earlier SUCCESS from closing the
            // screen at once.
            if (shouldCheckServerStatus && it.status == ViewState.Status.SUCCESS) {
                finish()
            }
        })
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, OfflineServerActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-activity Context, such as the
            // application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

    }
}
