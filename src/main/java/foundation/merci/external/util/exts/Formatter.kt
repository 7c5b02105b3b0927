/*
 * Converts amounts, dates, Brazilian document numbers, zip codes, phone numbers, card numbers and
 * barcodes between raw values and display strings. Currency goes through two shared DecimalFormat
 * instances. Dates are parsed by trying a fixed list of patterns in order and are written with a
 * new SimpleDateFormat on each call. Most masks compile a regex that must match the whole string
 * and otherwise return the input unchanged. The unformat functions strip the punctuation the
 * formatters add, so formatted text can be turned back into digits.
 */
package foundation.merci.external.util.exts

import android.annotation.SuppressLint
import android.content.res.Resources
import foundation.merci.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min

const val FORMAT_DEFAULT = "dd/MM/yyyy"
const val FORMAT_API = "yyyy-MM-dd"
const val FORMAT_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
const val FORMAT_DEFAULT_TIME = "HH:mm:ss"
const val FORMAT_DEFAULT_DATE_TIME = "$FORMAT_DEFAULT - $FORMAT_DEFAULT_TIME"
const val FORMAT_DEFAULT_DATE_TIME_WITHOUT_SECONDS = "$FORMAT_DEFAULT - HH:mm"
const val FORMAT_MONTH_YEAR = "MM/yyyy"

private val LOCALE_PT_BR = Locale("pt", "BR")

/**
 * Starts from the default locale's symbols, so grouping and decimal separators follow the device;
 * only the currency symbol comes from pt-BR.
 */
private val BRL: DecimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
    currencySymbol = DecimalFormatSymbols(LOCALE_PT_BR).currencySymbol
}

private val USD: DecimalFormatSymbols = DecimalFormatSymbols.getInstance().apply {
    currencySymbol = Currency.getInstance("USD").symbol
}

/**
 * The pattern always prints two decimals, groups by thousands and puts a space after the symbol;
 * 1234.5 prints as symbol, space, "1,234.50" or "1.234,50" depending on the device's separators.
 */
@SuppressLint("ConstantLocale")

val FORMAT_BRL = DecimalFormat("¤ ###,###,##0.00", BRL)
private val FORMAT_USD = DecimalFormat("¤ ###,###,##0.00", USD)

@Deprecated("Use below functions instead")
infix fun Double.formatCurrency(currencyFormat: DecimalFormat): String = currencyFormat.format(this)

/**
 * Null is formatted as a zero amount.
 */
fun Double?.formatBRL(): String {
    return FORMAT_BRL.format(this ?: 0.0)
}

fun Double?.formatUSD(): String {
    return FORMAT_USD.format(this ?: 0.0)
}

/**
 * Going through toString gives BigDecimal the short decimal text rather than the binary expansion,
 * so 2.675 rounds to 2.68. BigDecimal(2.675) would be 2.67499… and round to 2.67. Ties round away
 * from zero, and null gives 0.0.
 */
fun Double?.roundToUp(): Double {
    return BigDecimal((this ?: 0.0).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}

/**
 * Null or non-numeric text, including a comma decimal such as "10,50", is formatted as zero.
 */
fun String?.formatBRL(): String {
    return this?.toDoubleOrNull().formatBRL()
}

fun String?.formatUSD(): String {
    return this?.toDoubleOrNull().formatUSD()
}

/**
 * Order matters because parse(String) accepts a matching prefix: "yyyy-MM-dd" would also accept a
 * full timestamp and drop its time, so the longer patterns come first.
 */
private val SOURCE_DATE_FORMATS = listOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    "yyyy-MM-dd'T'HH:mm:ss'Z'",
    "yyyy-MM-dd'T'HH:mm:ssZ",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd",
    "dd/MM/yyyy"
)

fun String?.parseDate(): Date? = when {
    // Null or blank input yields null without trying any pattern.
    this?.isBlank() != false -> null
    else -> SOURCE_DATE_FORMATS.firstNotNullOfOrNull {
        try {
            SimpleDateFormat(it, Locale.getDefault()).apply {
                // A trailing z or Z is read as UTC; without this, the literal 'Z' patterns would
                // interpret the time in the device zone.
                if (this@parseDate.endsWith("z", ignoreCase = true)) {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            }.parse(this)
        } catch (e: ParseException) {
            // A failed pattern moves on to the next one; if every pattern fails, the result is
            // null.
            null
        }
    }
}

/**
 * Input that cannot be parsed is returned as it was, and null stays null.
 */
@SuppressLint("SimpleDateFormat")
fun String?.formatDate(
    toPattern: String
): String? = parseDate()?.let { date ->
    SimpleDateFormat(toPattern, Locale.getDefault()).format(date)
} ?: this

/**
 * Only an exact 11-digit string matches: "12345678901" becomes "123.456.789-01".
 */
fun String.formatCPF(): String {
    val pattern = Pattern.compile("(\\d{3})(\\d{3})(\\d{3})(\\d{2})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("$1.$2.$3-$4") else this
}

/**
 * Only an exact 14-digit string matches: "12345678000199" becomes "12.345.678/0001-99".
 */
fun String.formatCNPJ(): String {
    val pattern = Pattern.compile("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("$1.$2.$3/$4-$5") else this
}

/**
 * Keeps the first three and last two digits visible.
 */
private fun String.maskedCPF(): String {
    val pattern = Pattern.compile("(\\d{3})(\\d{3})(\\d{3})(\\d{2})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("$1.***.***-$4") else this
}

/**
 * Keeps the first two and last two digits visible.
 */
private fun String.maskedCNPJ(): String {
    val pattern = Pattern.compile("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("$1.***.***/****-$5") else this
}

/**
 * Length counts punctuation too, so an already formatted CPF (14 characters) is sent to the CNPJ
 * path and comes back unchanged.
 */
fun String.formatVatNumber(): String = when {
    this.length > 11 -> formatCNPJ()
    else -> formatCPF()
}

/**
 * Hides the first three and last two digits, the inverse of maskedCPF.
 */
fun String.pixCPFMask(): String {
    val pattern = Pattern.compile("(\\d{3})(\\d{3})(\\d{3})(\\d{2})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("***.$2.$3-**") else this
}

/**
 * Any text containing "*" is taken as already masked. After punctuation is stripped, 11 digits use
 * the CPF mask. Every other length goes to the CNPJ mask, which returns the stripped text if it is
 * not 14 digits.
 */
fun String.maskedVatNumber(): String = if (this.contains("*")) this else this.unmaskVatNumber().let {
    when {
        it.length == 11 -> it.maskedCPF()
        else -> it.maskedCNPJ()
    }
}

fun String.unmaskVatNumber(): String =
    this.replace(".", "").replace("-", "").replace("/", "")

/**
 * Eight digits only: "12345678" becomes "12345-678".
 */
fun String.formatZipCode(): String {
    val pattern = Pattern.compile("(\\d{5})(\\d{3})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("$1-$2") else this
}

/**
 * Matches only 11 digits (a two-digit area code plus 5+4), so 10-digit numbers are returned
 * unchanged.
 */
fun String.formatPhoneNumber(): String {
    val pattern = Pattern.compile("(\\d{2})(\\d{5})(\\d{4})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) matcher.replaceAll("($1) $2-$3") else this
}

fun String?.unformatZipCode(): String? = this?.replace("-", "")

@SuppressLint("SimpleDateFormat")
fun Date.formatDate(): String = SimpleDateFormat(FORMAT_DEFAULT, Locale.getDefault()).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.formatDateApi(): String =
    SimpleDateFormat(FORMAT_API, Locale.getDefault()).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.formatTime(): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.toDayMonth(): String =
    SimpleDateFormat("dd/MM", LOCALE_PT_BR).format(this)

/**
 * pt-BR month names are lowercase, so the first letter is capitalized.
 */
@SuppressLint("SimpleDateFormat")
fun Date.toMonthString(): String =
    SimpleDateFormat("MMMM", LOCALE_PT_BR).format(this).capitalize(Locale.getDefault())

@SuppressLint("SimpleDateFormat")
fun Date.toDateHyphenTime(): String =
    SimpleDateFormat("dd/MM/yyyy - HH:mm", LOCALE_PT_BR).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.toDateAndTime(): String =
    SimpleDateFormat("dd/MM/yyyy 'às' HH:mm:ss", LOCALE_PT_BR).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.toFormat(pattern:String): String =
    SimpleDateFormat(pattern, LOCALE_PT_BR).format(this)

/**
 * Dates more than min(windowInDays, 3) whole days away use the outside format. Nearer dates get a
 * today/yesterday/tomorrow-style label plus the inside format. The day gap is the millisecond
 * difference truncated toward zero, so 3 days 23 hours counts as 3.
 */
fun Date.formatRelativeDate(
    resources: Resources,
    windowInDays: Int,
    timeFormatInsideWindow: SimpleDateFormat,
    dateAndTimeFormatOutsideWindow: SimpleDateFormat
): String {
    val today = Calendar.getInstance()
    val isAfter = after(today.time)
    val todayDayOfYear = today.get(Calendar.DAY_OF_YEAR)
    val differenceInRange = TimeUnit.DAYS.convert((today.time.time - time), TimeUnit.MILLISECONDS)
    val date = Calendar.getInstance().apply {
        time = this@formatRelativeDate
    }
    // Moves the date's day-of-year onto today's year scale. In a non-leap year, the last day of
    // the previous year becomes 365 − 365 = 0. Against today's day 1, that gives a gap of 1.
    val dateDayOfYear = date.get(Calendar.DAY_OF_YEAR) + when {
        date.get(Calendar.YEAR) < today.get(Calendar.YEAR) -> -date.getActualMaximum(Calendar.DAY_OF_YEAR)
        date.get(Calendar.YEAR) > today.get(Calendar.YEAR) -> today.getActualMaximum(Calendar.DAY_OF_YEAR)
        else -> 0
    }

    return when {
        abs(differenceInRange) > min(windowInDays.toLong(), 3L) -> {
            dateAndTimeFormatOutsideWindow.format(this)
        }
        dateDayOfYear == todayDayOfYear -> {
            "${resources.getString(R.string.mci_today)} - ${timeFormatInsideWindow.format(this)}"
        }
        dateDayOfYear < todayDayOfYear -> {
            when {
                isAfter -> {
                    "${resources.getString(R.string.mci_tomorrow)} - ${timeFormatInsideWindow.format(this)}"
                }
                abs(dateDayOfYear - todayDayOfYear) == 2 -> {
                    "${resources.getString(R.string.mci_day_before_yesterday)} - ${timeFormatInsideWindow.format(this)}"
                }
                abs(dateDayOfYear - todayDayOfYear) == 1 -> {
                    "${resources.getString(R.string.mci_yesterday)} - ${timeFormatInsideWindow.format(this)}"
                }
                else -> dateAndTimeFormatOutsideWindow.format(this)
            }
        }
        else -> {
            when {
                isAfter -> {
                    when {
                        abs(dateDayOfYear - todayDayOfYear) == 2 -> {
                            "${resources.getString(R.string.mci_day_after_tomorrow)} - ${timeFormatInsideWindow.format(this)}"
                        }
                        abs(dateDayOfYear - todayDayOfYear) == 1 -> {
                            "${resources.getString(R.string.mci_tomorrow)} - ${timeFormatInsideWindow.format(this)}"
                        }
                        else -> dateAndTimeFormatOutsideWindow.format(this)
                    }
                }
                else -> {
                    "${resources.getString(R.string.mci_yesterday)} - ${timeFormatInsideWindow.format(this)}"
                }
            }
        }
    }
}

/**
 * Calendar is lenient, so seconds above 59 carry into minutes: 125 gives 2 minutes and 5 seconds.
 * Whole hours carry into the hour field and are dropped, so 3665 gives 1 minute and 5 seconds.
 * Zero gives an empty string.
 */
fun Int.fromSecondsToFormattedMinutesAndSeconds(resources: Resources): String {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, this@fromSecondsToFormattedMinutesAndSeconds)
    }
    val minutes = calendar.get(Calendar.MINUTE)
    val seconds = calendar.get(Calendar.SECOND)

    var minutesString = ""
    // Each part is added only when it is non-zero, and "and" appears only when both parts are
    // present.
    if (minutes != 0) {
        minutesString = resources.getQuantityString(R.plurals.mci_minutes, minutes, minutes)
    }

    var secondsString = ""
    if (seconds != 0) {
        secondsString = resources.getQuantityString(R.plurals.mci_seconds, seconds, seconds)
        if (minutes != 0) {
            secondsString = " ${resources.getString(R.string.mci_and)} $secondsString"
        }
    }

    return minutesString + secondsString
}

/**
 * Groups a 16-digit card number in blocks of four for display.
 */
fun String.formatCard(): String {
    // Input with spaces or a length other than 16 digits is returned unchanged.
    val pattern = Pattern.compile("(\\d{4})(\\d{4})(\\d{4})(\\d{4})")
    val matcher = pattern.matcher(this)

    return if (matcher.matches()) {
        matcher.replaceAll("$1 $2 $3 $4")
    } else this
}

fun String.formatBarcode(): String {
    val billetPattern = Pattern.compile("(\\d{11})(\\d{1})(\\d{11})(\\d{1})(\\d{11})(\\d{1})(\\d{11})(\\d{1})")
    val boletoPattern = Pattern.compile("(\\d{5})(\\d{5})(\\d{5})(\\d{6})(\\d{5})(\\d{6})(\\d)(\\d{14})")
    val covenantPattern = Pattern.compile("(\\d{11})(\\d{11})(\\d{11})(\\d{11})")
    // Matching runs on the stripped digits, so text that is already formatted can be formatted
    // again. The three patterns need 48, 47 and 44 digits, so at most one of them matches.
    val unformatBarcode = unformatBarcode()
    val billetMatcher = billetPattern.matcher(unformatBarcode)
    val boletoMatcher = boletoPattern.matcher(unformatBarcode)
    val covenantMatcher = covenantPattern.matcher(unformatBarcode)

    return try {
        when {
            billetMatcher.matches() -> billetMatcher.replaceAll("$1-$2\n$3-$4\n$5-$6\n$7-$8")
            boletoMatcher.matches() -> boletoMatcher.replaceAll("$1.$2\n$3.$4\n$5.$6\n$7\n$8")
            covenantMatcher.matches() -> covenantMatcher.replaceAll("$1\n$2\n$3\n$4")
            else -> this
        }
    } catch (ex: IndexOutOfBoundsException) {
        // On this exception the original, unstripped text is returned.
        this
    }
}

/**
 * Removes every character formatBarcode inserts, so its output turns back into plain digits.
 */
fun String.unformatBarcode(): String = this.trim()
    .replace(" ", "")
    .replace("-", "")
    .replace(".", "")
    .replace("\n", "")

/**
 * Removes the parentheses, space and hyphen that formatPhoneNumber adds.
 */
fun String.unformatPhoneNumber(): String = this.trim()
    .replace(" ", "")
    .replace("(", "")
    .replace(")", "")
    .replace("-", "")

/**
 * Leaves "/" in place, so a formatted CNPJ keeps its slash; unmaskVatNumber removes it.
 */
fun String.unformatCpf(): String = this.replace(".", "").replace("-", "")
