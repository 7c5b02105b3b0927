/*
 * Support channel kinds; MCICallCenter parcels its type by these constant names.
 */
package foundation.merci.external.data.model

enum class MCIContactType {
    EMAIL,
    PHONE,
    WHATSAPP,
    CALL_CENTER
}
