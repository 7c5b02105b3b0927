/*
 * Defines the hooks a host app supplies. Analytics events, authentication and support requests are
 * mandatory, while the account, unauthorized and withdraw-support callbacks do nothing by default.
 */
package kit.merci.provider

import android.content.Context

import androidx.fragment.app.FragmentActivity

abstract class ClientProvider {

    abstract fun onEvent(name: String, params: Map<String, Any?>)

    abstract fun authenticate(context: Context)

    abstract fun supportRequested(context: Context)

    open fun onNoCustomerAccount(activity: FragmentActivity) {}

    open fun onUnauthorized(url: String) {}

    open fun onWithdrawSupportRequested(activity: FragmentActivity) {}
}
