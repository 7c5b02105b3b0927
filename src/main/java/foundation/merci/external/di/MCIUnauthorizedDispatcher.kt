package foundation.merci.external.di

import foundation.merci.external.data.network.exception.MerciHttpException

/**
 * A function interface used internally for dispatching Unauthorized errors to the merchant.
 *
 * In order to avoid dispatching more than one unauthorized error, please check this [isActive] value.
 */
@MCIInternalApi
public interface MCIUnauthorizedDispatcher {

    public fun dispatch(
        url: String,
        exception: MerciHttpException,
    )

    /**
     * Defaults to false. Implementations that don't override it never report being active.
     */
    public val isActive: Boolean
        get() = false
}
