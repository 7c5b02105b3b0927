/*
 * Turns plain argument values into the matching AuthAPI request objects and returns the API's
 * Single or Completable unchanged. No scheduling, mapping or error handling is added here. The
 * only state is the AuthAPI given at construction, which every call shares.
 */
package kit.merci.auth.data.remote

import foundation.merci.external.data.model.Customer

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kit.merci.auth.data.network.AuthAPI
import kit.merci.auth.data.network.request.AuthRequest
import kit.merci.auth.data.network.request.DeviceRegistrationRequest
import kit.merci.auth.data.network.request.ForgotPasswordRequest
import kit.merci.auth.data.network.request.ForgotPasswordValidationRequest
import kit.merci.auth.data.network.request.IssuerAuthenticationRequest
import kit.merci.auth.data.network.request.ProfileNameValidationRequest
import kit.merci.auth.data.network.request.SMSRequest
import kit.merci.auth.data.network.request.SMSValidationRequest
import kit.merci.auth.data.network.response.AuthenticationResponse

internal class CustomerRemoteRepository(private val authAPI: AuthAPI) {

    /**
     * The reply is typed as the Customer model from the foundation package, not as an
     * AuthenticationResponse.
     */
    fun requestIssuerAuthentication(vatNumber: String): Single<Customer> =
        authAPI.requestIssuerAuthentication(
            IssuerAuthenticationRequest(vatNumber)
        )

    /**
     * The arguments go into SMSRequest in the same order, with the VAT number first.
     */
    fun requestAuthSMS(
        vatNumber: String,
        phoneNumber: String
    ): Single<AuthenticationResponse> = authAPI.requestAuthSMS(
        SMSRequest(
            vatNumber,
            phoneNumber
        )
    )

    /**
     * The id is passed straight to the API with no request object. The reply is typed Any, so
     * callers get no typed content.
     */
    fun requestAuthSMSResend(smsAuthId: String): Single<Any> =
        authAPI.requestAuthSMSResend(smsAuthId)

    /**
     * The id and code fill SMSValidationRequest in that order.
     */
    fun requestAuthSMSValidation(id: String, code: String): Single<AuthenticationResponse> =
        authAPI.requestAuthSMSValidation(
            SMSValidationRequest(
                id,
                code
            )
        )

    fun requestCustomerLogout(): Completable =
        authAPI.requestCustomerLogout()

    /**
     * DeviceRegistrationRequest takes the user agent first and the push token second, the reverse
     * of this method's parameter order. The token may be null.
     */
    fun requestDevicePushRegistration(
        pushToken: String?,
        userAgent: String
    ): Completable = authAPI.requestDevicePushRegistration(
        DeviceRegistrationRequest(
            userAgent,
            pushToken
        )
    )

    /**
     * The email and name may be null and are passed on as they are. The authId and password are
     * always required.
     */
    fun requestAuthentication(
        authId: String,
        email: String?,
        name: String?,
        password: String
    ): Single<AuthenticationResponse> =
        authAPI.requestAuthentication(
            AuthRequest(
                authId,
                email,
                name,
                password
            )
        )

    /**
     * The cpf becomes the first field of ForgotPasswordRequest and the email the second.
     */
    fun requestPasswordForgot(
        cpf: String,
        email: String
    ): Completable =
        authAPI.requestPasswordForgot(
            ForgotPasswordRequest(
                cpf,
                email
            )
        )

    fun requestPasswordForgotValidation(
        id: String,
        newPassword: String
    ): Completable =
        authAPI.requestPasswordForgotValidation(
            ForgotPasswordValidationRequest(
                id,
                newPassword
            )
        )

    /**
     * Like the SMS resend, only the id goes to the API, but the caller gets back a Completable
     * with no payload.
     */
    fun requestCellPhoneUpdateSMSResend(
        id: String
    ): Completable =
        authAPI.requestCellPhoneUpdateSMSResend(id)

    /**
     * The two names go into ProfileNameValidationRequest in first-then-last order.
     */
    fun requestProfileNameValidation(
        firstName: String,
        lastName: String
    ): Completable =
        authAPI.requestProfileNameValidation(
            ProfileNameValidationRequest(
                firstName,
                lastName
            )
        )
}
