// Stand-in backend for tests and the start example: the auth module's part of the state (SMS
// authentications and password resets), reached through server.state.part { AuthState() }.
package stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AuthState {

    /** One CPF + phone identification; [code] is the SMS that the phone would receive. */
    data class SmsAuth(val id: String, val vat: String, val phone: String, var code: String,
                       var verified: Boolean = false, var used: Boolean = false, var smsSent: Int = 1,
                       val seq: Long = counter.incrementAndGet())

    /** A reset asked by e-mail; [id] is the forgot-password value of the link. */
    data class Reset(val id: String, val vat: String, val email: String, var used: Boolean = false)

    /** Authentication id -> SMS authentication. */
    val smsAuths = ConcurrentHashMap<String, SmsAuth>()
    /** Forgot-password id -> reset, in the order asked. */
    val resets = ConcurrentHashMap<String, Reset>()
    /** The reset links "e-mailed", in order. */
    val resetLinks = CopyOnWriteArrayList<String>()
    /** VAT number -> push registrations (user-agent, google-push-token). */
    val devices = ConcurrentHashMap<String, MutableList<Pair<String, String?>>>()

    fun lastSms(vat: String): SmsAuth? = smsAuths.values.filter { it.vat == vat }.maxByOrNull { it.seq }

    companion object {
        private val counter = java.util.concurrent.atomic.AtomicLong()
        const val RESET_LINK = "br.com.finners.marketpay.db://reset-password?forgot-password="
    }
}
