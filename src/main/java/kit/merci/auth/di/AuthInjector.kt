/*
 * Lets the SDK's module setup load this module's Koin definitions, authModule, while keeping the
 * inherited default order.
 */
package kit.merci.auth.di

import android.content.Context

import foundation.merci.external.MCIModuleConfigInjector

import org.koin.core.context.loadKoinModules

class AuthInjector : MCIModuleConfigInjector {

    override val order: Int
        get() = super.order

    override fun inject(context: Context) {
        loadKoinModules(authModule)
    }
}
