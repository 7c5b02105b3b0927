/*
 * A back-press callback, disabled at start, that swallows back presses while enabled; add
 * registers it once with a dispatcher under the owner's lifecycle.
 */
package foundation.merci.external.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean

internal class BackCallback : OnBackPressedCallback(false) {

    var isAdded = AtomicBoolean(false)

    fun add(backPressedDispatcher: OnBackPressedDispatcher?, owner: LifecycleOwner?) {
        backPressedDispatcher ?: return
        owner ?: return

        // The flag stops repeated calls from registering this same callback twice.
        if (!isAdded.get()) {
            backPressedDispatcher.addCallback(owner, this)
            isAdded.set(true)
        }
    }

    override fun handleOnBackPressed() {
        // swallows the back press while enabled
    }
}
