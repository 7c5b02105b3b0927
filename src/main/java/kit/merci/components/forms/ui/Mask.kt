/*
 * Named format pattern strings; CREDIT_CARD and CNPJ_CPF hold identical patterns, so value alone
 * cannot tell them apart.
 */
package kit.merci.components.forms.ui

enum class Mask(val value: String) {
    CREDIT_CARD("################"),
    CPF("###.###.###-##"),
    CNPJ("##.###.###/####-##"),
    CNPJ_CPF("################"),
    PHONE("(##) # ####-####"),
    INTERNATIONAL_PHONE("### #####"),
    ZIPCODE("#####-###"),
    EVP("########-####-####-####-############"),
    CNAE("##.##-#/##")
}
