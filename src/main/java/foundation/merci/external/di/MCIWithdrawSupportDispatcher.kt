/*
 * Single-method interface handed a FragmentActivity; a lambda can implement it.
 */
package foundation.merci.external.di

import androidx.fragment.app.FragmentActivity

@MCIInternalApi
public fun interface MCIWithdrawSupportDispatcher {
    public fun dispatch(
        activity: FragmentActivity
    )
}
