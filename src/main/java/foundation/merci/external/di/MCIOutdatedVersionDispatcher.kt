/*
 * Single-method interface handed a MerciHttpException; a lambda can implement it.
 */
package foundation.merci.external.di

import foundation.merci.external.data.network.exception.MerciHttpException

@MCIInternalApi
public fun interface MCIOutdatedVersionDispatcher {
    public fun dispatch(exception: MerciHttpException)
}
