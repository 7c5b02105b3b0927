// Stand-in backend for tests and the start example: the endpoints of the auth module (AuthAPI).
// Identification by CPF and phone sends an SMS code (kept in AuthState, where the phone would get
// it); the code's validation tells a new account from a known one; the password then logs in or
// signs up. Forgot password "e-mails" a reset link whose id sets the new password.
package stubs.server

import java.util.UUID

fun Router.authRoutes(server: StubServer) {
    val state = server.state
    fun auth() = state.part { AuthState() }

    fun sms(id: String?): AuthState.SmsAuth = auth().smsAuths[id.orEmpty()]
        ?: throw HttpError(404, "Request not found", "Identify yourself again to receive a new code.")

    /** A customer that has finished the sign-up (has a password). */
    fun registered(vat: String): State.Customer? = state.customers[vat]?.takeIf { it.password != null }

    // AuthenticationResponse: id, name, status, email, token, vat-number, phone-number.
    fun smsJson(a: AuthState.SmsAuth, status: String) = linkedMapOf(
        "id" to a.id, "status" to status, "vat-number" to a.vat, "phone-number" to a.phone,
    ).apply { registered(a.vat)?.let { put("name", it.name) } }

    // AuthAPI.requestAuthSMS: {"vat-number", "phone-number"} -> pending-sms, and the SMS is "sent".
    post("/api/v1/customers/authentication/sms", Access.CLIENT) { call ->
        val vat = call.string("vat-number").orEmpty().filter(Char::isDigit)
        val phone = call.string("phone-number").orEmpty().filter(Char::isDigit)
        if (!validCpf(vat)) throw HttpError(400, "Invalid CPF", "Check the CPF and try again.")
        if (phone.length !in 10..11) throw HttpError(400, "Invalid phone", "Check the phone number and try again.")
        val a = AuthState.SmsAuth(UUID.randomUUID().toString(), vat, phone, ServerCrypto.randomDigits(6))
        auth().smsAuths[a.id] = a
        smsJson(a, "pending-sms")
    }

    // AuthAPI.requestAuthSMSResend: a new code for the same identification.
    post("/api/v1/customers/authentication/{sms-auth-id}/sms", Access.CLIENT) { call ->
        val a = sms(call.params["sms-auth-id"])
        if (a.used) throw HttpError(400, "Request expired", "Identify yourself again to receive a new code.")
        a.code = ServerCrypto.randomDigits(6)
        a.verified = false
        a.smsSent++
        smsJson(a, "pending-sms")
    }

    // AuthAPI.requestAuthSMSValidation: {"id", "code"} -> new-account, or sms-verified for a registered customer.
    post("/api/v1/customers/authentication/validate", Access.CLIENT) { call ->
        val a = sms(call.string("id"))
        if (a.used || call.string("code") != a.code) {
            throw HttpError(400, "Invalid code", "The code doesn't match the one we sent you.", code = 4001)
        }
        a.verified = true
        smsJson(a, if (registered(a.vat) == null) "new-account" else "sms-verified")
    }

    // AuthAPI.requestAuthentication: {"id", "password"} logs in; with "name" and "email" a new account signs up.
    post("/api/v1/customers/authentication", Access.CLIENT) { call ->
        val a = sms(call.string("id"))
        if (!a.verified || a.used) throw HttpError(400, "Code not confirmed", "Confirm the SMS code first.")
        val password = call.string("password").orEmpty()
        val known = registered(a.vat)
        val customer = if (known != null) {
            if (known.password != password) throw HttpError(400, "Wrong password", "The password is not correct.", code = 4002)
            known.phone = a.phone
            known
        } else {
            val name = call.string("name")?.trim().orEmpty()
            val email = call.string("email")?.trim().orEmpty()
            if (name.isEmpty()) throw HttpError(400, "Invalid name", "Fill in your name.")
            if (!EMAIL.matches(email)) throw HttpError(400, "Invalid e-mail", "Check the e-mail and try again.")
            if (!PASSWORD.matches(password)) throw HttpError(400, "Invalid password", "The password must have 6 digits.")
            state.findOrCreateCustomer(a.vat).also {
                it.name = name; it.email = email; it.phone = a.phone; it.password = password
            }
        }
        a.used = true
        linkedMapOf(
            "id" to customer.id, "name" to customer.name, "status" to "authenticated", "email" to customer.email,
            "token" to state.openSession(customer.vat), "vat-number" to customer.vat, "phone-number" to customer.phone,
        )
    }

    // AuthAPI.requestProfileNameValidation: {"first-name", "last-name"}: letters only.
    post("/api/v1/customers/profile/name/validation", Access.CLIENT) { call ->
        val first = call.string("first-name")?.trim().orEmpty()
        val last = call.string("last-name")?.trim().orEmpty()
        if (!NAME.matches(first) || !NAME.matches(last)) throw HttpError(400, "Invalid name", "Use letters only in your name.")
        null
    }

    // AuthAPI.requestDevicePushRegistration: {"user-agent", "google-push-token"} of the logged customer.
    post("/api/v1/customers/device") { call ->
        auth().devices.getOrPut(call.me.vat) { mutableListOf() } += call.string("user-agent").orEmpty() to call.string("google-push-token")
        null
    }

    // AuthAPI.requestPasswordForgot: {"cpf", "email"} of a registered customer -> the reset link is e-mailed.
    post("/api/v1/customers/profile/password/forgotten", Access.CLIENT) { call ->
        val vat = call.string("cpf").orEmpty().filter(Char::isDigit)
        val email = call.string("email")?.trim().orEmpty()
        val customer = registered(vat)
        if (customer == null || !customer.email.equals(email, ignoreCase = true)) {
            throw HttpError(404, "Account not found", "No account has this CPF and e-mail.")
        }
        val reset = AuthState.Reset(UUID.randomUUID().toString(), vat, email)
        auth().resets[reset.id] = reset
        auth().resetLinks += AuthState.RESET_LINK + reset.id
        null
    }

    // AuthAPI.requestPasswordForgotValidation: {"id", "password"}: the link's id sets the new password once.
    post("/api/v1/customers/profile/password/forgotten/validation", Access.CLIENT) { call ->
        val reset = auth().resets[call.string("id").orEmpty()]?.takeIf { !it.used }
            ?: throw HttpError(400, "Link expired", "Ask for a new password reset link.")
        val password = call.string("password").orEmpty()
        if (!PASSWORD.matches(password)) throw HttpError(400, "Invalid password", "The password must have 6 digits.")
        state.customers[reset.vat]!!.password = password
        reset.used = true
        null
    }
}

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
private val PASSWORD = Regex("\\d{6}")
private val NAME = Regex("[\\p{L}' -]+")

/** The CPF's two check digits (and not all digits equal). */
internal fun validCpf(cpf: String): Boolean {
    if (cpf.length != 11 || !cpf.all(Char::isDigit) || cpf.toSet().size == 1) return false
    val d = cpf.map { it - '0' }
    fun check(n: Int) = ((0 until n).sumOf { d[it] * (n + 1 - it) } * 10 % 11).let { if (it == 10) 0 else it }
    return check(9) == d[9] && check(10) == d[10]
}
