/*
 * Enumerates form inputs; DataValidated carries one of these, defaulting to NONE when no single
 * field applies.
 */
package foundation.merci.external.arch.viewmodel

enum class Field {
    CODE,
    CPF,
    EMAIL,
    FIRST_NAME,
    LAST_NAME,
    NAME,
    NONE,
    PHONE,
    PWD,
    PWD2,
    CITY,
    ZIP_CODE,
    DESCRIPTION,
    TITLE,
    VALUE,
    INTEREST,
    DISCOUNT,
    FINE,
    PAYER_NAME,
    DUE_DATE,
    EXPIRATION_DATE,
    EVP,
    AGENCY,
    ACCOUNT
}
