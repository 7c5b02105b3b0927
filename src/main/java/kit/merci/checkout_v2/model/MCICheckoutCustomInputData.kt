package kit.merci.checkout_v2.model

import android.os.Parcelable

/**
 * The instance of classes implementating this interface are used for each Merci merchant
 * have specific aspects of the checkout process
 */
interface MCICheckoutCustomInputData: Parcelable
