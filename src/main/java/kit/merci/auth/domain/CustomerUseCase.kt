/*
 * Coordinates customer authentication: SMS and password sign-in, password reset, logout and
 * push-token registration. It combines remote calls from CustomerRemoteRepository, credentials
 * stored through SessionLocalRepository and the shared SessionManager session. A successful
 * requestAuthentication stores the session and credentials, starts a background push registration
 * and then loads the home data. requestCustomerLogout clears the session and deletes the Firebase
 * installation.
 */
package kit.merci.auth.domain

import android.content.Context

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import foundation.merci.external.Foundation
import foundation.merci.external.data.local.SessionLocalRepository
import foundation.merci.external.data.model.Customer
import foundation.merci.external.data.model.CustomerCredentials
import foundation.merci.external.data.model.PasswordValidation
import foundation.merci.external.data.model.Session
import foundation.merci.external.data.network.exception.MerciHttpErrorType
import foundation.merci.external.data.network.exception.MerciHttpException
import foundation.merci.external.di.AuthConfig
import foundation.merci.external.di.PlatformConfig
import foundation.merci.external.session.SessionManager
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.io

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

import kit.merci.auth.data.model.AuthStatus
import kit.merci.auth.data.network.MobileServicesBuilder
import kit.merci.auth.data.network.response.AuthenticationResponse
import kit.merci.auth.data.remote.CustomerRemoteRepository

/**
 * Open; IssuerUseCase extends it and inherits requestCustomerLogout.
 */
open class CustomerUseCase internal constructor(
    private val context: Context,
    private val remoteRepository: CustomerRemoteRepository,
    private val sessionRepository: SessionLocalRepository
) {

    companion object {
        /**
         * Wires a fresh CustomerRemoteRepository over newly built mobile services and a new
         * SessionLocalRepository; the constructor is internal, so code outside the module goes
         * through this factory.
         */
        fun newInstance(context: Context): CustomerUseCase {
            return CustomerUseCase(
                context,
                CustomerRemoteRepository(MobileServicesBuilder.buildMobileServices()),
                SessionLocalRepository()
            )
        }
    }
    /**
     * Uses the context passed here, not the one held by the instance.
     */
    fun validatePasswordOperator(context: Context, password: String): Single<PasswordValidation> {
        return sessionRepository.validatePasswordOperator(context, password)
    }

    fun requestAuthSMS(vatNumber: String, phoneNumber: String): Single<AuthenticationResponse> =
        remoteRepository.requestAuthSMS(vatNumber, phoneNumber)

    fun requestAuthSMSResend(smsAuthId: String): Single<Any> =
        remoteRepository.requestAuthSMSResend(smsAuthId)

    fun requestAuthSMSValidation(
            id: String,
            code: String): Single<AuthenticationResponse> =
        remoteRepository.requestAuthSMSValidation(id, code)

    /**
     * Builds the logout stream from a PlatformConfig controller's reset operator, or from
     * SessionManager.cleanSessionOperator if there is none. For a logged customer, the remote
     * logout runs first and its errors are turned into completion, so a failed server call still
     * clears the local session.
     */
    fun requestCustomerLogout(): Completable {
        var stream: Completable? = Foundation.moduleConfigs.firstOrNull {
            it is PlatformConfig
        }.let {
            val config = it as? PlatformConfig
            config?.controller?.resetOperator(context)
        }

        // Covers both the case of no PlatformConfig in moduleConfigs and a config whose controller
        // is null.
        if  (stream == null) {
            stream = SessionManager.cleanSessionOperator(context)
        }

        if (SessionManager.isLoggedCustomer) {
            // ignore errors on customer logout
            remoteRepository.requestCustomerLogout()
            stream = remoteRepository.requestCustomerLogout()
                .onErrorComplete()
                .andThen(stream)
        }

        // doOnTerminate runs after completion or error but not on disposal, so the Firebase
        // installation is deleted only when the stream finishes.
        return stream.doOnTerminate { deleteFirebaseInstanceId() }
    }

    private fun deleteFirebaseInstanceId() {
        val config = Foundation.moduleConfigs.firstOrNull {
            it is AuthConfig
        }.let {
            it as? AuthConfig
        }

        // Firebase handling is skipped unless an AuthConfig is registered with
        // shouldManageFirebaseToken set.
        if (config == null || !config.shouldManageFirebaseToken) {
            return
        }
        // Deletion runs asynchronously and its outcome is only logged; it has no effect on the
        // logout stream's result.
        FirebaseInstallations.getInstance().delete().addOnCompleteListener {
            if (it.isSuccessful) {
                MerciLogger.debug { "Firebase delete instance completed" }
            } else {
                MerciLogger.debug { "Firebase delete instance not completed" }
                MerciLogger.debug(it.exception)
            }
        }
    }

    private fun registerDevicePushToken() {
        val config = Foundation.moduleConfigs.firstOrNull {
            it is AuthConfig
        }.let {
            it as? AuthConfig
        }

        if (config == null || !config.shouldManageFirebaseToken) {
            return
        }

        // Wraps Firebase's task-based token lookup in a Single, so the token can be chained into
        // the registration request.
        val instanceIdSingle = Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener {
                    MerciLogger.debug { "Firebase get instance id success: $it" }
                    emitter.onSuccess(it)
                }
                .addOnFailureListener {
                    MerciLogger.debug { "Firebase get instance id error" }
                    MerciLogger.debug(it)
                    emitter.onError(it)
                }
        }

        // The subscription is not kept, so this registration cannot be cancelled, and its failures
        // are only logged; this includes the error raised when there is no logged customer.
        instanceIdSingle.io().flatMapCompletable {
            val userAgent = Foundation.params.userAgent
            requestDevicePushRegistration(it, userAgent)
        }
            .io()
            .subscribe(
                {
                    MerciLogger.debug { "Firebase registerDevicePushToken success" }
                },
                {
                    MerciLogger.debug { "Firebase  registerDevicePushToken error" }
                    MerciLogger.debug(it)
                }
            )
    }

    fun requestDevicePushRegistration(
            pushToken: String?,
            userAgent: String): Completable {
        // Fails without calling the server when SessionManager reports no logged customer; a null
        // pushToken is passed through unchanged.
        if (!SessionManager.isLoggedCustomer) {
            return Completable.error(IllegalArgumentException("No customer ID"))
        }

        return remoteRepository.requestDevicePushRegistration(pushToken, userAgent)
    }

    fun requestAuthentication(
        context: Context,
        authId: String,
        email: String?,
        name: String?,
        password: String
    ): Completable {
        return remoteRepository.requestAuthentication(authId, email, name, password)
            .map {
                // Any status other than AUTHENTICATED fails the stream with a server-error
                // MerciHttpException, so nothing is stored or loaded.
                if (it.status != AuthStatus.AUTHENTICATED) {
                    throw MerciHttpException(0, MerciHttpErrorType.SERVER_ERROR, null, Exception())
                }

                // A missing id or vatNumber becomes an empty string; the other fields keep their
                // nullability.
                val customer = Customer(
                    id = it.id ?: "",
                    cpf = it.vatNumber ?: "",
                    name = it.name,
                    email = it.email,
                    phoneNumber = it.phoneNumber,
                    token = it.token
                )

                val session = Session(customer.token, null, customer)

                // The session is stored before the push registration below, which requires
                // SessionManager to report a logged customer.
                SessionManager.storeSession(context, session, true, false)
                // Saves the entered password with a wrong-password counter of 0.
                sessionRepository.storeCredentials(
                    context,
                    CustomerCredentials(password, 0)
                )
                // Registration is started but not awaited. The returned Completable finishes once
                // FoundationSyncManager has loaded the home data, and the loaded value is
                // discarded.
                registerDevicePushToken()
            }
            .flatMapCompletable { FoundationSyncManager.loadHomeOperator(context).ignoreElement() }
    }

    fun requestPasswordForgot(cpf: String, email: String): Completable {
        return remoteRepository.requestPasswordForgot(cpf, email)
    }

    fun requestPasswordForgotValidation(
            context: Context,
            id: String,
            newPassword: String): Completable {
        // After the server accepts the new password, any locally saved credentials are updated
        // with that password and a wrong-password counter of 0. If no credentials are saved,
        // nothing is written, and the stream completes in both cases.
        return remoteRepository.requestPasswordForgotValidation(id, newPassword)
            .andThen(CompletableSource {
                sessionRepository.loadCredentials(context)
                    ?.apply {
                        val credentials = this
                        credentials.password = newPassword
                        credentials.wrongPasswordCounter = 0
                        sessionRepository.storeCredentials(context, credentials)
                    }
                it.onComplete()
            })
    }

    fun requestCellPhoneUpdateSMSResend(id: String): Completable =
        remoteRepository.requestCellPhoneUpdateSMSResend(id)

    fun requestProfileNameValidation(firstName: String, lastName: String): Completable =
        remoteRepository.requestProfileNameValidation(firstName, lastName)
}
