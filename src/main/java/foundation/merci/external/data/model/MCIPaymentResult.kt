/*
 * Marks payment result types; any implementer must also be Parcelable.
 */
package foundation.merci.external.data.model

import android.os.Parcelable

interface MCIPaymentResult : Parcelable
