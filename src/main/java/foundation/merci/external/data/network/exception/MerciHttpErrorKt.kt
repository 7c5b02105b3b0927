/*
 * Extension checks that classify a Throwable. One detects an SSL peer verification failure, either
 * directly or wrapped in a MerciHttpException. The other detects an invalid external token, which
 * for a raw Retrofit HttpException means status 412.
 */
@file:JvmName("MerciHttpErrorKt")

package foundation.merci.external.data.network.exception

import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

fun Throwable.isSSLException(): Boolean {
    return this is SSLPeerUnverifiedException ||
            (this is MerciHttpException && (throwable != null && throwable is SSLPeerUnverifiedException))
}

fun Throwable.isInvalidExternalTokenException(): Boolean {
    return if (this is HttpException) {
        MerciHttpErrorType.fromHttpErrorCode(this.code()) == MerciHttpErrorType.INVALID_EXTERNAL_TOKEN
    } else {
        this is MerciHttpException && type == MerciHttpErrorType.INVALID_EXTERNAL_TOKEN
    }
}
