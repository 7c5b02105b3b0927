/*
 * Immutable status-plus-payload snapshot; ViewState(Status.LOADING) carries neither data nor
 * error.
 */
package foundation.merci.external.arch.viewmodel

data class ViewState<D>(
    val status: Status,
    val data: D? = null,
    val error: Throwable? = null
) {
    enum class Status {
        LOADING, PROCESSING, SUCCESS, REFRESH, ERROR, FINISH, AGED_CONTENT
    }
}
