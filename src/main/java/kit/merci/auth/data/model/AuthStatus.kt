package kit.merci.auth.data.model

import com.google.gson.annotations.SerializedName

enum class AuthStatus {
    // Authentication step (login)
    @SerializedName("denied")
    DENIED,                     // The login was denied

    @SerializedName("pending-sms")
    PENDING_SMS,                // Waiting for the SMS code

    @SerializedName("sms-verified")
    SMS_VERIFIED,               // The SMS was successfully verified with previous SMS code provided

    // Registration step (signup)
    @SerializedName("new-account")
    NEW_ACCOUNT,                // The account was just created

    @SerializedName("new-phone")
    NEW_PHONE,                  // A new phone number was provided

    @SerializedName("same-phone")
    SAME_PHONE,                 // The phone number provided was checked but an existing phone number under this account was found

    @SerializedName("account-created")
    ACCOUNT_CREATED,            // The account was completely registered

    // Authenticated (login |signup)
    @SerializedName("authenticated")
    AUTHENTICATED,              // The user was properly authenticated with all steps previously mentioned

    @SerializedName("reviewed")
    REVIEWED,                   // The user account has been reviewed

    @SerializedName("pending-email")
    PENDING_EMAIL,              // Waiting for the email code

    @SerializedName("email-verified")
    EMAIL_VERIFIED,             // The email code was verified

    UNKNOWN                     // No known status
}
