/*
 * LiveData that delivers each set value at most once: setValue raises a pending flag, and the
 * wrapping observer forwards a value only when it can clear that flag.
 */
package foundation.merci.external.arch.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import foundation.merci.external.util.MerciLogger
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            MerciLogger.debug { "Multiple observers registered but only one will be notified of changes." }
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer {
            // compareAndSet clears the flag atomically, so with several observers only the first
            // one notified gets the value, and an observer re-attaching later gets no replay.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits null for payload-less events; like any setValue, it must run on the main thread.
     */
    fun call() {
        value = null
    }
}
