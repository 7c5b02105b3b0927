/*
 * Wraps a cause as an ExceptionError whose type is MERCHANT_NOT_FOUND.
 */
package kit.merci.exceptions

import foundation.merci.external.exception.ExceptionError
import foundation.merci.external.exception.ExceptionType

class MerchantNotFound(throwable: Throwable) : ExceptionError(
    type = ExceptionType.MERCHANT_NOT_FOUND,
    throwable = throwable
)
