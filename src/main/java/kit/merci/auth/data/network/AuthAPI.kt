/*
 * Declares the authentication and profile endpoints as Retrofit POST calls that return RxJava 3
 * types. Calls that yield a body return Single, which emits one parsed value or an error. Calls
 * that only need to succeed return Completable, which reports completion or error. The request
 * classes in the request package are passed as bodies, and two calls put an id in the URL path
 * instead.
 */
package kit.merci.auth.data.network

import foundation.merci.external.data.model.Customer

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kit.merci.auth.data.network.request.AuthRequest
import kit.merci.auth.data.network.request.DeviceRegistrationRequest
import kit.merci.auth.data.network.request.ForgotPasswordRequest
import kit.merci.auth.data.network.request.ForgotPasswordValidationRequest
import kit.merci.auth.data.network.request.IssuerAuthenticationRequest
import kit.merci.auth.data.network.request.ProfileNameValidationRequest
import kit.merci.auth.data.network.request.SMSRequest
import kit.merci.auth.data.network.request.SMSValidationRequest
import kit.merci.auth.data.network.response.AuthenticationResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthAPI {

    /**
     * Unlike the other authentication calls, this one returns the Customer model directly rather
     * than an AuthenticationResponse.
     */
    @POST("/api/v1/customers/authentication/issuer")
    fun requestIssuerAuthentication(@Body request: IssuerAuthenticationRequest): Single<Customer>

    @POST("/api/v1/customers/authentication/sms")
    fun requestAuthSMS(@Body request: SMSRequest): Single<AuthenticationResponse>

    @POST("/api/v1/customers/authentication")
    fun requestAuthentication(@Body request: AuthRequest): Single<AuthenticationResponse>

    @POST("/api/v1/customers/authentication/validate")
    fun requestAuthSMSValidation(@Body request: SMSValidationRequest): Single<AuthenticationResponse>

    /**
     * The smsAuthId string fills the {sms-auth-id} URL segment, and there is no body parameter.
     * The result is typed as Any, so callers get no typed fields from it.
     */
    @POST("/api/v1/customers/authentication/{sms-auth-id}/sms")
    fun requestAuthSMSResend(@Path("sms-auth-id") smsAuthId: String): Single<Any>

    /**
     * Takes no parameters and sends no body; only completion or error is reported.
     */
    @POST("/api/v1/customers/authentication/revoke")
    fun requestCustomerLogout(): Completable

    @POST("/api/v1/customers/device")
    fun requestDevicePushRegistration(@Body request: DeviceRegistrationRequest): Completable

    @POST("/api/v1/customers/profile/cellphone/{id}/sms")
    fun requestCellPhoneUpdateSMSResend(@Path("id") id: String): Completable

    @POST("/api/v1/customers/profile/password/forgotten")
    fun requestPasswordForgot(@Body request: ForgotPasswordRequest): Completable

    @POST("/api/v1/customers/profile/password/forgotten/validation")
    fun requestPasswordForgotValidation(@Body request: ForgotPasswordValidationRequest): Completable

    @POST("/api/v1/customers/profile/name/validation")
    fun requestProfileNameValidation(@Body body: ProfileNameValidationRequest): Completable

}
