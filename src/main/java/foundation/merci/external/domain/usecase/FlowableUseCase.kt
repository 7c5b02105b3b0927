/*
 * Base for use cases that turn params into a flow of MCIResult values.
 */
package foundation.merci.external.domain.usecase

import foundation.merci.external.data.network.response.MCIResult

import kotlinx.coroutines.flow.Flow

abstract class FlowableUseCase<P, T : Any?> {
    abstract suspend operator fun invoke(params: P): Flow<MCIResult<T>>
}
