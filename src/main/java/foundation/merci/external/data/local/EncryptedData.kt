/*
 * Holds an encrypted key and payload as strings, empty until assigned.
 */
package foundation.merci.external.data.local

class EncryptedData {
    var encryptedKey: String = ""
    var encryptedData: String = ""
}
