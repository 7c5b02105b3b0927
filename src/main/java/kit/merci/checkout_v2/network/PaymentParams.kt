package kit.merci.checkout_v2.network

import android.os.Parcelable

/* Classe base para as classes de parâmetros de pagamento. */
abstract class PaymentParams: Parcelable {}
