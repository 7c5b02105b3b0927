package foundation.merci.external.di

import android.content.Context

/**
 * A function interface used internally for dispatching password recovery to the merchant.
 */
@MCIInternalApi
public fun interface MCIRecoverPasswordDispatcher {

    /**
     * A function triggered only when the user wants to recover the password.
     */
    public fun dispatch(
        context: Context,
    )
}
