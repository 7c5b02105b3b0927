/*
 * Formats document numbers, phone numbers, zip codes and amounts for display: each text formatter
 * matches the whole input against a fixed digit pattern and rewrites the groups, returning the
 * input unchanged when it does not match. formatDocument picks CNPJ or CPF by length, and the
 * String currency overload parses its input and defers to the Double one.
 */
package foundation.merci.external.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern

object CommonUtils {

    fun formatCPF(cpf: String?): String? {
        if (cpf.isNullOrEmpty()) return cpf
        val pattern = Pattern.compile("(\\d{3})(\\d{3})(\\d{3})(\\d{2})")
        val matcher = pattern.matcher(cpf)
        // For example 12345678901 becomes 123.456.789-01; anything but exactly eleven digits is
        // returned as given.
        return if (matcher.matches()) matcher.replaceAll("$1.$2.$3-$4") else cpf
    }

    fun formatCNPJ(cnpj: String?): String? {
        val pattern = Pattern.compile("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})")
        val matcher = pattern.matcher(cnpj)
        return if (matcher.matches()) matcher.replaceAll("$1.$2.$3/$4-$5") else cnpj
    }

    fun formatDocument(document: String?): String? {
        // Only a 14-character value is treated as CNPJ, e.g. 12345678000190 becomes
        // 12.345.678/0001-90; null and every other length go to formatCPF.
        return if (document != null && document.length == 14) {
            this.formatCNPJ(document)
        } else {
            this.formatCPF(document)
        }
    }

    fun formatPhoneNumber(phoneNumber: String?, format: PhoneNumberFormat): String? {
        var phone = phoneNumber
        when (format) {
            PhoneNumberFormat.WITH_DDI -> {
                // Prefix the country code only for matching; unmatched input is returned as given
                var withDdi = phoneNumber
                // An 11-digit 11987654321 becomes 5511987654321 and then +55 11 9 8765-4321; a
                // 13-digit value already starting with 55 is not prefixed again.
                if (phoneNumber != null && !(phoneNumber.length == 13 && phoneNumber.startsWith("55")))
                    withDdi = "55$phoneNumber"

                val pattern = Pattern.compile("(\\d{2})(\\d{2})(\\d{1})(\\d{4})(\\d{4})")
                val matcher = pattern.matcher(withDdi ?: "")
                if (matcher.matches())
                    phone = "+${matcher.replaceAll("$1 $2 $3 $4-$5")}"
            }
            PhoneNumberFormat.WITH_PARENTHESIS -> {
                // Eleven digits are needed here too: 11987654321 gives (11) 9 8765-4321.
                val pattern = Pattern.compile("(\\d{2})(\\d)(\\d{4})(\\d{4})")
                val matcher = pattern.matcher(phoneNumber ?: "")
                if (matcher.matches())
                    phone = matcher.replaceAll("($1) $2 $3-$4")
            }
            PhoneNumberFormat.WITH_SPACES -> {
                // Splits eleven digits as 2, 4 and 5, so 11987654321 gives 11 9876 54321.
                val pattern = Pattern.compile("(\\d{2})(\\d{4})(\\d{5})")
                val matcher = pattern.matcher(phoneNumber ?: "")
                if (matcher.matches())
                    phone = matcher.replaceAll("$1 $2 $3")
            }
            else -> {
                val pattern = Pattern.compile("(\\d{2})(\\d{1})(\\d{4})(\\d{4})")
                val matcher = pattern.matcher(phoneNumber ?: "")
                if (matcher.matches())
                    phone = matcher.replaceAll("$1 $2 $3-$4")
            }
        }
        return phone
    }

    fun formatZipcode(zipCode: String?): String? {
        if (zipCode.isNullOrEmpty()) return zipCode
        val pattern = Pattern.compile("(\\d{5})(\\d{3})")
        val matcher = pattern.matcher(zipCode)
        return if (matcher.matches()) matcher.replaceAll("$1-$2") else zipCode
    }

    fun formatCurrencyValue(value: Double): String {
        val otherSymbols = DecimalFormatSymbols(Locale.getDefault())
        otherSymbols.groupingSeparator = '.'
        otherSymbols.decimalSeparator = ','
        // Separators are forced regardless of locale, so 1234.5 gives R$ 1.234,50 and 0.0 gives R$
        // 0,00.
        val df = DecimalFormat("###,##0.00", otherSymbols)
        val formattedValue = df.format(value)
        return "R$ $formattedValue"
    }

    fun formatCurrencyValue(value: String?): String {
        var currency: String
        try {
            currency = formatCurrencyValue(value?.toDoubleOrNull() ?: 0.0)
        } catch (e: Exception) {
            currency = "R$ ${value ?: "0,00"}"
        }
        return currency
    }
}
