/*
 * Holds customer data as mapped by Gson, where id and cpf are required while email and phone
 * number are mutable and may be null.
 */
package foundation.merci.external.data.model

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("id")
    val id: String,
    @SerializedName("cpf")
    val cpf: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone-number")
    var phoneNumber: String? = null,
    @SerializedName("token")
    val token: String? = null,
)
