/*
 * Base for use cases that return one MCIResult per suspended call.
 */
package foundation.merci.external.domain.usecase

import foundation.merci.external.data.network.response.MCIResult

abstract class UseCase<P, T : Any?> {
    abstract suspend operator fun invoke(params: P): MCIResult<T>
}
