/*
 * Validates Brazilian phone numbers, CPF and CNPJ tax ids and emails, and also masks emails and
 * phones, parses colors and adds RxJava helpers. The CPF and CNPJ checks run in this order: length
 * and digits, then rejection of one repeated digit, then both check digits. isValidVatNumber takes
 * the CPF path for 11 characters and the CNPJ path otherwise.
 */
package foundation.merci.external.util.exts

import android.graphics.Color
import android.text.TextUtils
import android.util.Patterns

import io.reactivex.rxjava3.annotations.CheckReturnValue
import io.reactivex.rxjava3.annotations.SchedulerSupport
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun getEmojiByUnicode(unicode: Int): String {
    return String(Character.toChars(unicode))
}

/**
 * Needs 11 numeric characters with '9' third; for example "11987654321" passes and "11387654321"
 * fails.
 */
fun CharSequence?.isValidPhone(): Boolean = this != null && !this.isBlank() && this.length == 11 && this.isNumeric() && this[2] == '9'
fun CharSequence?.isValidInternationalPhone(): Boolean = this != null && !this.isBlank() && this.length == 7 && this.isNumeric()
fun CharSequence.isNumeric(): Boolean {
    // An optional minus sign and one decimal part also match, so "-1.5" counts as numeric.
    val regex = "-?\\d+(\\.\\d+)?"
    return regex.toRegex().matches(this)
}

fun CharSequence?.isValidCPF(): Boolean {
    if (this == null || this.length != 11 || !this.isNumeric()) {
        return false
    }

    // A value such as "-1234567.89" passes isNumeric, but stripping leaves fewer than 11
    // characters, so the private check rejects it.
    val cpf = this.toString()
        .replace(".", "")
        .replace("-", "")

    return isValidCPF(cpf) && validateCNPJOrCPFRepeatedNumbers(cpf, 11, 0..10)
}

// Checks both CPF verification digits: index 9 from indices 0..8 weighed 10 down to 2, then
// index 10 from indices 0..9 weighed 11 down to 2. A remainder below 2 gives digit 0.
private fun isValidCPF(cpf: String): Boolean {
    if (cpf.length != 11 || !cpf.all { it.isDigit() }) return false
    return (9..10).all { position ->
        var sum = 0
        (0 until position).forEach {
            sum += cpf[it].toString().toInt() * (position + 1 - it)
        }
        val remainder = sum % 11
        val digit = if (remainder < 2) 0 else 11 - remainder
        digit == cpf[position].toString().toInt()
    }
}

// True when the document is not made of a single repeated digit.
private fun validateCNPJOrCPFRepeatedNumbers(document: String, size: Int, range: IntRange): Boolean {
    return range.map { it.toString().repeat(size) }.map { document == it }.none { it }
}

private fun validateCNPJLength(cnpj: String): Boolean {
    return cnpj.length == 14 && cnpj.all { it in '0'..'9' }
}

private fun validateCNPJVerificationDigit(first: Boolean, cnpj: String): Boolean {
    // The first digit sums indices 0..11 and checks index 12; the second sums 0..12 and checks 13.
    // The weight is ((counter + 11) - i) % 8 + 2, so from index 0 the first pass weighs
    // 5,4,3,2,9,8,7,6,5,4,3,2 and the second weighs 6,5,4,3,2,9,...,2.
    val max = if (first) 11 else 12
    val counter = if (first) 0 else 1
    var sum = 0

    (max downTo 0).forEach {
        (((counter + 11) - it) % 8 + 2).also { weight ->
            sum += cnpj[it].toString().toInt() * weight
        }
    }

    sum %= 11
    // A remainder of 3, for example, gives digit 8.
    val digit = if (sum == 0 || sum == 1) 0 else 11 - sum

    val currentDigit = cnpj[max + 1].toString().toInt()

    return digit == currentDigit
}

fun String?.isValidCNPJ(): Boolean {
    // The checks short-circuit, so the digit checks only index strings already shown to be 14
    // digits.
    return this != null &&
            validateCNPJLength(this) &&
            validateCNPJOrCPFRepeatedNumbers(this, 14, 0..9) &&
            validateCNPJVerificationDigit(true, this) &&
            validateCNPJVerificationDigit(false, this)
}

fun String?.isValidVatNumber(): Boolean {
    return if (this != null && this.isNumeric()) {
        // Any other length goes to the CNPJ path, which passes only exactly 14 digits.
        when {
            this.length == 11 -> this.isValidCPF()
            else -> this.isValidCNPJ()
        }
    } else {
        false
    }
}

fun CharSequence?.isValidEmail(): Boolean {
    if (this == null) return false
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.hideEmail(): String {
    var hidedMail = this
    if (this.isNotEmpty() && this.contains("@", ignoreCase = true)) {
        // Because "." is used as a regex it matches any character, so every character after the
        // first is masked.
        val first = this.substringBefore("@").drop(1)
            .replace(".".toRegex(), "*")
        val second = this.substringAfter("@")
            .drop(1).substringBeforeLast(".").replace(".".toRegex(), "*")
        val end = if (this.contains(".")) "." + this.substringAfterLast(".") else ""

        hidedMail = "${this.first()}$first@${this.substringAfter("@").first()}$second$end"
    }

    return hidedMail
}

fun String.hidePhone(): String {
    var hidedPhone = this
    if (this.isNotEmpty() && this.contains("-", ignoreCase = true)) {
        // For example, "(11) 98765-4321" becomes "(11)*****-4321": the space after ")" is dropped
        // and the part before the last dash is masked.
        val first = this.take(4)
        val second = this.substringAfter(")")
            .drop(1).substringBeforeLast("-").replace(".".toRegex(), "*")

        val last = if (this.contains("-")) this.substringAfterLast("-") else ""

        hidedPhone = "$first$second-$last"
    }

    return hidedPhone
}

fun String?.parseColor(placeholderColor: Int): Int {
    return if (this != null && this.isNotEmpty()) {
        try {
            // An unrecognized string makes Color.parseColor throw IllegalArgumentException, which
            // falls back to the placeholder.
            Color.parseColor(this)
        } catch (exc: IllegalArgumentException) {
            placeholderColor
        }
    } else {
        placeholderColor
    }
}

/**
 * The same disposable is returned, so the call can be chained after subscribe.
 */
fun Disposable.addToComposite(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <T : Any, U : Any> Single<T>.zipWithSingle(other: SingleSource<U>): Single<Pair<T, U>> {
    // Emits one pair once both sources succeed; an error from either source fails the result.
    return zipWith(other) { item, otherItem ->
        Pair(item, otherItem)
    }
}
