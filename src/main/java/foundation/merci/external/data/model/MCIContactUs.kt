/*
 * Groups the email, phone, WhatsApp and call-center support blocks read from JSON, each optional,
 * and flattens the enabled ones into MCISupportContact entries. Each entry is tagged with its
 * MCIContactType. Only the fields that matter for a channel are copied into the entry.
 */
package foundation.merci.external.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCIContactUs(
    @SerializedName("email")
    val email: MCIEmailSupport? = null,
    @SerializedName("phone")
    val phone: MCIPhoneSupport? = null,
    @SerializedName("whatsapp")
    val whatsapp: MCIWhatApp? = null,
    @SerializedName("callcenter")
    val callcenter: MCICallCenter? = null
) : Parcelable {
    /**
     * Builds a new list on each call, in the fixed order email, phone, WhatsApp, call center. A
     * channel is added only when its block is present and its available flag equals true. For
     * example, email available and phone with available null gives one EMAIL entry.
     */
    fun getAvailableContacts(): ArrayList<MCISupportContact> {
        val contacts = arrayListOf<MCISupportContact>()
        email?.let { emailSupport ->
            if (emailSupport.available == true) {
                contacts.add(
                    MCISupportContact(
                        title = emailSupport.title,
                        email = emailSupport.email,
                        subject = emailSupport.subject,
                        type = MCIContactType.EMAIL
                    )
                )
            }
        }
        // Phone entries carry numbers instead of a url or an email.
        phone?.let { phoneSupport ->
            if (phoneSupport.available == true) {
                contacts.add(
                    MCISupportContact(
                        title = phoneSupport.title,
                        numbers = phoneSupport.numbers,
                        type = MCIContactType.PHONE
                    )
                )
            }
        }
        // WhatsApp and call-center entries both fill url and differ only by type.
        whatsapp?.let { whatsappSupport ->
            if (whatsappSupport.available == true) {
                contacts.add(
                    MCISupportContact(
                        title = whatsappSupport.title,
                        url = whatsappSupport.url,
                        type = MCIContactType.WHATSAPP
                    )
                )
            }
        }
        callcenter?.let { callCenterSupport ->
            if (callCenterSupport.available == true) {
                contacts.add(
                    MCISupportContact(
                        title = callCenterSupport.title,
                        url = callCenterSupport.url,
                        type = MCIContactType.CALL_CENTER
                    )
                )
            }
        }
        // If no channel qualifies, the result is an empty list rather than null.
        return contacts
    }
}
