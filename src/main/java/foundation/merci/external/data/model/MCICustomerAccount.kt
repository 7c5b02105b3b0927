/*
 * Models a customer account that Gson reads from JSON by the serialized names, and that can be
 * written to and rebuilt from an Android Parcel. The limit getters parse the string limits inside
 * balance into doubles. The text variants format those doubles as currency, or return a resource
 * message when the balance is offline. Status, pending and pendingAlert together classify the
 * onboarding states, and the colour getters read the nested ui object. writeToParcel and CREATOR
 * must keep the same field order and the same presence flags, and two list extensions at the end
 * find an account by id or pick the accounts with an enabled Pix action.
 */
package foundation.merci.external.data.model

import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import foundation.merci.R
import foundation.merci.external.MCIRawIssuerInfo
import foundation.merci.external.sync.FoundationSyncManager
import foundation.merci.external.util.CommonUtils
import foundation.merci.external.util.exts.parseColor
import java.util.ArrayList
import java.util.UUID

/**
 * Status and type default to UNKNOWN instead of null, while walletActions through
 * externalVirtualCardId have no defaults, so Kotlin callers must pass them explicitly.
 */
data class MCICustomerAccount(
        val id: String? = null,
        @SerializedName("issuer-id")
        val issuerId: String? = null,
        @SerializedName("product-id")
        val productId: String? = null,
        @SerializedName("token-encrypted")
        val encryptedToken: String? = null,
        @SerializedName("balance")
        var balance: MCIAccountBalance? = null,
        @SerializedName("status")
        var status: MCICustomerAccountStatus = MCICustomerAccountStatus.UNKNOWN,
        @SerializedName("pending")
        var pending: Boolean? = null,
        @SerializedName("pending-alert")
        var pendingAlert: Boolean? = null,
        @SerializedName("type")
        val type: MCIAccountType = MCIAccountType.UNKNOWN,
        @SerializedName("ui")
        val ui: AccountUI? = null,
        @SerializedName("product")
        val product: MCICustomerAccountProduct? = null,
        @SerializedName("last4_pan")
        val last4Pan: String? = null,
        @SerializedName("wallet-actions")
        var walletActions: List<MCIWalletAction>?,
        @SerializedName("external-limits")
        val externalLimits: MCICustomerAccountLimits?,
        @SerializedName("alias-bank")
        val aliasBank: MCIAliasBank?,
        @SerializedName("external-card-id")
        val externalCardId: String?,
        @SerializedName("external-virtual-card-id")
        val externalVirtualCardId: String?,

        @SerializedName("pending-reg-docs")
        val pendingRegDocs: Boolean? = false,

        @SerializedName("pix")
        val pix : Pix? = null,

        @SerializedName("company-account")
        val isCompanyAccount : Boolean? = false,

        @SerializedName("onboarding-id")
        val onboardingId : String? = null,

        @SerializedName("virtual-card-brand")
        val virtualCardBrandIconUrl : String? = null
) : Parcelable {

    fun getExternalAvailableLimit(): Double {
        // A missing externalLimits object and a missing availableLimit both give 0.0.
        return externalLimits?.availableLimit ?: 0.0
    }

    fun getAvailableLimit(): Double {
        // The source depends on the account type: DIGITAL reads the wallet limit from balance,
        // PRIVATE_LABEL and BENEFITS read externalLimits, and every other type gives 0.0.
        return when (type) {
            MCIAccountType.DIGITAL -> getWalletAvailableLimit()
            MCIAccountType.PRIVATE_LABEL,
            MCIAccountType.BENEFITS -> {
                getExternalAvailableLimit()
            }
            else -> 0.0
        }
    }

    fun getExternalAvailableLimitText(resources: Resources?): String? = when {
        // When balance is null its status is not OFFLINE, so the else branch formats 0.0; with a
        // null resources the offline case returns null.
        balance?.status == MCIAccountBalanceStatus.OFFLINE -> resources?.getString(R.string.mci_unavailable)
        else -> CommonUtils.formatCurrencyValue(getExternalAvailableLimit())
    }

    fun availableLimitText(resources: Resources?): String? = when {
        balance?.status == MCIAccountBalanceStatus.OFFLINE -> resources?.getString(R.string.mci_unavailable)
        else -> CommonUtils.formatCurrencyValue(getAvailableLimit())
    }

    fun getWalletAvailableLimitText(resources: Resources?): String? = when {
        balance?.status == MCIAccountBalanceStatus.OFFLINE -> resources?.getString(R.string.mci_unavailable)
        else -> CommonUtils.formatCurrencyValue(getWalletAvailableLimit())
    }

    // The limit is held as a string and parsed here, so "150.5" gives 150.5 while "abc" or a
    // missing field gives 0.0; the other limit getters below parse the same way.
    fun getWalletAvailableLimit(): Double = balance?.limits?.wallet?.limit?.toDoubleOrNull() ?: 0.0

    fun getMarketPlaceAvailableLimit(): Double = balance?.limits?.marketPlace?.limit?.toDoubleOrNull() ?: 0.0

    fun getPaymentAvailableLimitText(resources: Resources?): String? = when {
        balance?.status == MCIAccountBalanceStatus.OFFLINE -> resources?.getString(R.string.mci_unavailable)
        else -> CommonUtils.formatCurrencyValue(getPaymentAvailableLimit())
    }

    fun getPaymentAvailableLimit(): Double = balance?.limits?.payment?.limit?.toDoubleOrNull() ?: 0.0

    fun getWithdrawAvailableLimitText(resources: Resources?): String? = when {
        balance?.status == MCIAccountBalanceStatus.OFFLINE -> resources?.getString(R.string.mci_unavailable)
        else -> CommonUtils.formatCurrencyValue(getWithdrawAvailableLimit())
    }

    fun getWithdrawAvailableLimit(): Double = balance?.limits?.withdrawal?.limit?.toDoubleOrNull() ?: 0.0

    fun isActive() = status == MCICustomerAccountStatus.ACTIVE

    fun getBackgroundColor(): Int {
        // Reads the top-level ui background, passing Color.WHITE to parseColor.
        return ui?.backgroundColor.parseColor(Color.WHITE)
    }

    fun getActionColor(): Int {
        // The action tint comes first, and the top-level ui background is used only when the
        // action tint is null; Color.BLACK is passed to parseColor.
        return (ui?.walletUI?.actionTintColor ?: ui?.backgroundColor).parseColor(Color.BLACK)
    }

    fun getIconColor(): Int {
        // The remaining colour getters read only walletUI fields and pass white or black to
        // parseColor.
        return ui?.walletUI?.iconTintColor.parseColor(Color.WHITE)
    }

    fun getTextColor(): Int {
        return ui?.walletUI?.textTintColor.parseColor(Color.BLACK)
    }

    fun getActionsSectionBackgroundColor(): Int {
        return ui?.walletUI?.backgroundColor.parseColor(Color.WHITE)
    }

    fun getCardElementsTintColor(): Int {
        return ui?.walletUI?.cardElementsTintColor.parseColor(Color.WHITE)
    }

    // Drops unknown actions, and the PL virtual card action when the cached home doesn't allow it
    fun filterWalletActions() {

        // Replaces the list in place, and a null list stays null; because of the short-circuit,
        // the cached home is read only for PL_VIRTUAL_CARD actions.
        walletActions = walletActions?.filter {

            it.type != MCIWalletActionType.UNKNOWN && (it.type != MCIWalletActionType.PL_VIRTUAL_CARD
                || (FoundationSyncManager.cacheData.value as MCICustomerHome?).isVirtualCardPLAvailable)
        }
    }

    // Stable UUID derived from the id, product id and issuer id
    fun getInternalUUID(): UUID {
        // Null parts add nothing to the string, so the same three values always give the same
        // name-based UUID from nameUUIDFromBytes.
        val identification = "${id ?: ""}${productId ?: ""}${issuerId ?: ""}".toByteArray()
        return UUID.nameUUIDFromBytes(identification)
    }

    // Passes encryptedToken to MCIRawIssuerInfo.decrypt and wraps whatever it returns, so each
    // call decrypts again.
    fun getToken(): MCICustomerAccountToken = MCICustomerAccountToken(MCIRawIssuerInfo.decrypt(encryptedToken))

    fun isPendingCompanyAccount(): Boolean {
        // All three checks must hold: pending is true, the account is a company account, and the
        // status is CANCELED or ACTIVE; a null pending or null isCompanyAccount fails.
        return pending == true && isCompanyAccount == true
        && (status == MCICustomerAccountStatus.CANCELED || status == MCICustomerAccountStatus.ACTIVE)
    }

    fun isPendingPhysicalPersonalAccount(): Boolean {
        // A pendingAlert of true is excluded here, which keeps this state apart from
        // isAsyncOnBoardingRejected.
        return status == MCICustomerAccountStatus.PENDING && (pendingAlert == null || pendingAlert == false)
    }

    fun hasAsyncOnBoardingFeedback(): Boolean {
        // pendingAlert set to true marks onboarding feedback; ACTIVE then means approved and
        // PENDING means rejected, so no status matches both.
        return isAsyncOnBoardingApproved() || isAsyncOnBoardingRejected()
    }

    fun isAsyncOnBoardingApproved(): Boolean {
        return this.status == MCICustomerAccountStatus.ACTIVE && this.pendingAlert == true
    }

    fun isAsyncOnBoardingRejected(): Boolean {
        return this.status == MCICustomerAccountStatus.PENDING && this.pendingAlert == true
    }

    companion object {
        const val EXTRA = "extra_account"
        const val EXTRA_TYPE = "TYPE"

        @JvmField
        val CREATOR: Parcelable.Creator<MCICustomerAccount> = object : Parcelable.Creator<MCICustomerAccount> {
            // Arguments are read in exactly the order writeToParcel writes them, so adding or
            // moving a field means changing both places together.
            override fun createFromParcel(source: Parcel): MCICustomerAccount = MCICustomerAccount(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else MCIAccountBalance.CREATOR.createFromParcel(source),
                MCICustomerAccountStatus.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                MCIAccountType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else AccountUI.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else MCICustomerAccountProduct.CREATOR.createFromParcel(source),
                source.readString(),
                if (source.readInt() == 0) null else ArrayList<MCIWalletAction>().apply {
                    // The size is read only after the presence flag is non-zero, matching the
                    // writer, which writes it only for a non-null list.
                    val size = source.readInt()
                    for (i in 0 until size) add(MCIWalletAction.CREATOR.createFromParcel(source))
                },
                if (source.readInt() == 0) null else MCICustomerAccountLimits.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else MCIAliasBank.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else Pix.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<MCICustomerAccount?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(issuerId)
        writeString(productId)
        writeString(encryptedToken)
        // Each nullable object gets a 0/1 presence flag before its own content, and CREATOR reads
        // that flag first to decide whether to read anything more.
        writeInt(if (balance == null) 0 else 1)
        balance?.writeToParcel(this, flags)
        writeString(status.name)
        writeInt(if (pending == null) 0 else 1)
        pending?.let { writeInt(if (it) 1 else 0) }
        writeInt(if (pendingAlert == null) 0 else 1)
        pendingAlert?.let { writeInt(if (it) 1 else 0) }
        writeString(type.name)
        writeInt(if (ui == null) 0 else 1)
        ui?.writeToParcel(this, flags)
        writeInt(if (product == null) 0 else 1)
        product?.writeToParcel(this, flags)
        writeString(last4Pan)
        writeInt(if (walletActions == null) 0 else 1)
        if (walletActions != null) {
            // The count goes before the items so the reader knows how many MCIWalletAction entries
            // to read.
            writeInt(walletActions!!.size)
            for (item in walletActions!!) item.writeToParcel(this, flags)
        }
        writeInt(if (externalLimits == null) 0 else 1)
        externalLimits?.writeToParcel(this, flags)
        writeInt(if (aliasBank == null) 0 else 1)
        aliasBank?.writeToParcel(this, flags)
        writeString(externalCardId)
        writeString(externalVirtualCardId)
        writeInt(if (pendingRegDocs == null) 0 else 1)
        pendingRegDocs?.let { writeInt(if (it) 1 else 0) }
        writeInt(if (pix == null) 0 else 1)
        pix?.writeToParcel(this, flags)
        writeInt(if (isCompanyAccount == null) 0 else 1)
        isCompanyAccount?.let { writeInt(if (it) 1 else 0) }
        writeString(onboardingId)
        writeString(virtualCardBrandIconUrl)
        // with returns its last expression, and writeToParcel must return Unit.
        Unit
    }
}

private const val BLACK_HEX = "#000000"
private const val WHITE_HEX = "#FFFFFF"

fun List<MCICustomerAccount>.findAccount(accountId: String?): MCICustomerAccount? {
    // A null id becomes an empty string, so both null and "" return null before any search.
    val searchId = accountId ?: ""
    return when {
        searchId.isEmpty() -> null
        // Any length other than 7 needs an exact match on the whole id.
        searchId.length != 7 -> firstOrNull { it.id == accountId }
        // A 7-character id is matched against the first 4 and last 3 characters of the account id
        else -> firstOrNull {
            val id = it.id ?: ""
            "${id.take(4)}${id.takeLast(3)}" == accountId
        }
    }
}

fun List<MCICustomerAccount>?.availableToPix(): List<MCICustomerAccount> =
    this?.filter {
        it.walletActions?.any { action ->
            action.type == MCIWalletActionType.PIX && action.enabled
        } ?: false
    } ?: emptyList()
