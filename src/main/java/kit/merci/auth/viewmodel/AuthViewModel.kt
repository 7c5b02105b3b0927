/*
 * Drives a phone-based sign-in and sign-up flow. It holds the form fields and posts a per-field
 * validation result for each edit, and it runs the remote calls that request, resend and check an
 * SMS code, then create an account or log in. Each field setter pushes a DataValidated onto the
 * stream of the screen that owns the field. Each action method checks its inputs, posts Started,
 * subscribes through io(), and later posts Finished or Error. The AuthenticationResponse stored by
 * requestCode, and replaced by validateCode, supplies the id that resendCode and signUp need.
 */
package kit.merci.auth.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import foundation.merci.external.arch.viewmodel.Field
import foundation.merci.external.arch.viewmodel.SingleLiveEvent
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.arch.viewmodel.ViewModelAction.DataValidated
import foundation.merci.external.arch.viewmodel.ViewModelAction.Error
import foundation.merci.external.arch.viewmodel.ViewModelAction.Finished
import foundation.merci.external.arch.viewmodel.ViewModelAction.Started
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.io
import foundation.merci.external.util.exts.isValidCPF
import foundation.merci.external.util.exts.isValidEmail
import foundation.merci.external.util.exts.isValidPhone

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kit.merci.auth.data.network.response.AuthenticationResponse
import kit.merci.auth.domain.CustomerUseCase
import kit.merci.auth.ui.validation.ValidateCodeViewModelContract

class AuthViewModel(application: Application, private val customerUseCase: CustomerUseCase) :
    AndroidViewModel(application), ValidateCodeViewModelContract {

    /**
     * Set by a successful requestCode or validateCode and cleared by reset; resendCode and signUp
     * return without posting anything while it is null.
     */
    private var _authResponse: AuthenticationResponse? = null
    val authResponse: AuthenticationResponse? get() = _authResponse

    /**
     * Unlike the other streams, this is a plain MutableLiveData, which hands its latest value to
     * each new observer.
     */
    val vatNumberAndPhoneData: MutableLiveData<ViewModelAction>
            by lazy { MutableLiveData<ViewModelAction>() }

    val createProfileFieldsData: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    val createPwdFieldsData: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    val loginFieldsData: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    /**
     * Each of these streams carries one remote action, and the action methods read its current
     * value to skip a second request while it is Started.
     */
    val requestCodeAction: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    val authAction: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    override val resendCodeAction: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    override val validateCodeAction: SingleLiveEvent<ViewModelAction>
            by lazy { SingleLiveEvent<ViewModelAction>() }

    var vatNumber: String = ""
        set(value) {
            field = value
            // A CPF has 11 digits
            vatNumberAndPhoneData.postValue(DataValidated(value.length == 11, Field.CPF))
        }
    var phone: String = ""
        set(value) {
            field = value
            // Posts false on every edit; the full phone format check runs only inside requestCode
            // through phoneIsValid.
            vatNumberAndPhoneData.postValue(DataValidated(false, Field.PHONE))
        }
    var code: String = ""
        set(value) {
            field = value
            validateCodeAction.postValue(DataValidated(false, Field.CODE))
        }
    /**
     * Delegates to code, so writes made through the contract also post on validateCodeAction.
     */
    override var SMS: String
        get() = code
        set(value) {
            code = value
        }
    var firstName: String = ""
        set(value) {
            field = value
            createProfileFieldsData.postValue(DataValidated(false, Field.FIRST_NAME))
        }
    var lastName: String = ""
        set(value) {
            field = value
            createProfileFieldsData.postValue(DataValidated(false, Field.LAST_NAME))
        }
    var email: String = ""
        set(value) {
            field = value
            createProfileFieldsData.postValue(DataValidated(false, Field.EMAIL))
        }
    var pwd: String = ""
        set(value) {
            field = value
            // The create-password and login screens share pwd, so each edit notifies both of their
            // streams.
            createPwdFieldsData.postValue(DataValidated(false, Field.PWD))
            loginFieldsData.postValue(DataValidated(false, Field.PWD))
        }
    var pwd2: String = ""
        set(value) {
            field = value
            // For example, pwd2 "12345" posts false and "123456" posts true, whether or not it
            // matches pwd; pwd2IsValid checks the match.
            createPwdFieldsData.postValue(
                DataValidated(
                    pwd2IsLongEnough(),
                    Field.PWD2
                )
            )
        }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Clearing disposes the in-flight calls, so their callbacks stop posting to the streams once
     * the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Assigns through the setters, so each stream receives a fresh DataValidated; for example,
     * vatNumber = "" posts DataValidated(false, CPF) because 0 is not 11.
     */
    fun reset() {
        vatNumber = ""
        phone = ""
        code = ""
        firstName = ""
        lastName = ""
        email = ""
        pwd = ""
        pwd2 = ""
        _authResponse = null
    }

    fun cpfIsValid(): Boolean = vatNumber.isValidCPF()
    fun phoneIsValid(): Boolean = phone.isValidPhone()
    /**
     * The name checks reject only empty or whitespace-only text.
     */
    fun firstNameIsValid(): Boolean = firstName.isNotBlank()
    fun lastNameIsValid(): Boolean = lastName.isNotBlank()
    fun emailIsValid(): Boolean = email.isValidEmail()

    // Passwords are exactly 6 characters long
    fun pwdIsValid(): Boolean = pwd.length == 6
    fun pwd2IsLongEnough(): Boolean = pwd2.length == 6
    /**
     * Both conditions are needed: pwd2 "123456" against pwd "654321" is long enough but fails
     * here.
     */
    fun pwd2IsValid(): Boolean = pwd2IsLongEnough() && pwd2 == pwd

    private fun requestDataIsValid(): Boolean = cpfIsValid() && phoneIsValid()
    fun createProfileDataIsValid(): Boolean = firstNameIsValid() && lastNameIsValid()
    fun createPwdDataIsValid(): Boolean = pwdIsValid() && pwd2IsValid()
    /**
     * Returns false when no response is stored yet, because the null-safe read yields null, which
     * is not equal to true.
     */
    fun isNewAccount(): Boolean = authResponse?.isStatusNewAccount == true

    fun requestCode() {
        // If the CPF or phone check fails, this posts DataValidated(true) with no field and makes
        // no network call.
        if (!requestDataIsValid()) {
            vatNumberAndPhoneData.postValue(DataValidated(true))
            return
        }
        // Lets a new request through only when the last value read back is not Started; the
        // Finished or Error posted by the callbacks reopens the guard.
        if (requestCodeAction.value !is Started) {
            requestCodeAction.postValue(Started())
            disposables.add(
                customerUseCase.requestAuthSMS(vatNumber, phone)
                    .io()
                    .subscribe({
                        requestCodeAction.postValue(Finished())
                        _authResponse = it
                    }, {
                        MerciLogger.debug(throwable = it)
                        requestCodeAction.postValue(Error(it))
                    })
            )
        }
    }

    override fun resendCode() {
        if (resendCodeAction.value !is Started) {
            // Returns before posting Started when requestCode has not stored a response yet.
            val authResponseId = _authResponse?.id ?: return
            resendCodeAction.postValue(Started())
            disposables.add(
                customerUseCase.requestAuthSMSResend(authResponseId)
                    .io()
                    .subscribe({
                        resendCodeAction.postValue(Finished())
                    }, {
                        MerciLogger.debug(throwable = it)
                        resendCodeAction.postValue(Error(it))
                    })
            )
        }
    }

    override fun validateCode() {
        if (validateCodeAction.value !is Started) {
            validateCodeAction.postValue(Started())
            disposables.add(
                customerUseCase.requestAuthSMSValidation(_authResponse?.id ?: "", code)
                    .io()
                    .subscribe({
                        // The response returned by validation replaces the stored one, and
                        // isNewAccount and signUp read it afterwards.
                        _authResponse = it
                        validateCodeAction.postValue(Finished())
                    }, {
                        MerciLogger.debug(throwable = it)
                        validateCodeAction.postValue(Error(it))
                    })
            )
        }
    }

    /**
     * Sends the stored id, the email, the name joined with one space (first "Ana" and last "Souza"
     * give "Ana Souza") and pwd. It shares authAction with login, so either one blocks the other
     * while that stream is Started.
     */
    fun signUp() {
        if (authAction.value !is Started) {
            val authResponseId = _authResponse?.id ?: return
            authAction.postValue(Started())
            disposables.add(
                customerUseCase.requestAuthentication(
                    getApplication(),
                    authResponseId,
                    email,
                    "$firstName $lastName",
                    pwd
                )
                    .io()
                    .subscribe({
                        authAction.postValue(Finished())
                    }, {
                        MerciLogger.debug(throwable = it)
                        authAction.postValue(Error(it))
                    })
            )
        }
    }

    /**
     * Uses the id of the response passed in rather than the stored one, and sends null for email
     * and name. A pwd that is not 6 characters long posts DataValidated(true) and stops here.
     */
    fun login(authResponse: AuthenticationResponse) {
        if (!pwdIsValid()) {
            loginFieldsData.postValue(DataValidated(true))
            return
        }
        if (authAction.value !is Started) {
            val authResponseId = authResponse.id ?: return
            authAction.postValue(Started())
            disposables.add(
                customerUseCase.requestAuthentication(
                    getApplication(),
                    authResponseId,
                    null,
                    null,
                    pwd
                )
                    .io()
                    .subscribe({
                        authAction.postValue(Finished())
                    }, {
                        MerciLogger.debug(throwable = it)
                        authAction.postValue(Error(it))
                    })
            )
        }
    }

    /**
     * Runs no remote call: Started is followed at once by Finished if the email passes, or by
     * DataValidated(true, EMAIL) if it does not.
     */
    fun validateEmailProceed() {
        createProfileFieldsData.postValue(Started())
        if (emailIsValid()) {
            createProfileFieldsData.postValue(Finished())
        } else {
            createProfileFieldsData.postValue(DataValidated(true, Field.EMAIL))
        }
    }

    /**
     * Checks both names locally first and only then sends them for remote validation. The outcome
     * is posted on the same stream as Finished or Error.
     */
    fun createProfileProceed() {
        if (createProfileDataIsValid()) {
            createProfileFieldsData.postValue(Started())
            disposables.add(
                customerUseCase.requestProfileNameValidation(firstName, lastName)
                    .io()
                    .subscribe({
                        createProfileFieldsData.postValue(Finished())
                    }, {
                        MerciLogger.debug(throwable = it)
                        createProfileFieldsData.postValue(Error(it))
                    })
            )
        } else {
            createProfileFieldsData.postValue(DataValidated(true))
        }
    }

    fun createPwdProceed() {
        if (createPwdDataIsValid()) {
            // Reached only when pwd has 6 characters and pwd2 equals it, for example "123456" and
            // "123456"; "123456" and "12345" post DataValidated(true) instead.
            createPwdFieldsData.postValue(Finished())
        } else {
            createPwdFieldsData.postValue(DataValidated(true))
        }
    }
}
