/*
 * Draws one checkout account card: sizes it from the screen width, fills text, icon and visibility
 * by account type, and sets the selection check or pulse indicator. CheckoutAccountsAdapter
 * creates each holder with the screen metrics and calls bind for a full redraw, or only
 * bindCheckbox when the selection changes. Holders are recycled, so each type-specific branch sets
 * the visibility of the views it uses instead of relying on layout defaults. Card colors are
 * applied after the type branch, and tint failures are logged rather than thrown.
 */
package kit.merci.checkout_v2.ui

import android.graphics.Color
import android.util.Size

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import foundation.merci.external.data.model.MCIAccountType
import foundation.merci.external.data.model.MCICustomerAccount
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.hide
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible

import kit.merci.checkout_v2.R
import kit.merci.checkout_v2.databinding.MciCellCheckoutAccountV2Binding

import kotlin.math.roundToInt

import org.jetbrains.anko.dip

class AccountViewHolder(
    private val binding: MciCellCheckoutAccountV2Binding,
    screenWidth: Int,
    horizontalSpace: Int
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context
        // Converts 2dp to pixels for the pulse outline, falling back to a zero-width stroke when
        // no context is available.
        val borderWidth = context?.dip(2) ?: 0
        binding.pulseView.setStrokeWidth(borderWidth)

        // Card width follows the screen width minus the horizontal spacing on both sides.
        binding.constraintLayout.layoutParams.width = getDimensions(screenWidth, horizontalSpace).width
    }

    fun bind(
        account: MCICustomerAccount,
        formattedAvailableLimit: String?,
        isSelectEnabled: Boolean,
        isSelectedAccount: Boolean
    ) {
        // Shows the card container on every bind, so a recycled holder never keeps a hidden card.
        binding.constraintLayout.makeVisible()

        bindCheckbox(isSelectEnabled, isSelectedAccount)

        // Each branch fills description, limit and icon in its own way; any type other than these
        // three gets a blank card.
        when(account.type) {
            MCIAccountType.PRIVATE_LABEL -> bindPrivateLabelAccount(account)
            MCIAccountType.BENEFITS -> bindBenefitsCard(account, formattedAvailableLimit)
            MCIAccountType.DIGITAL -> bindDigitalAccount(account, formattedAvailableLimit)
            else -> bindUnknownAccount(account)
        }

        binding.cardView.setCardBackgroundColor(account.getBackgroundColor())

        // If the tint lookup or a text-color call throws, the exception is logged and binding ends
        // here, leaving the remaining text views with their earlier colors.
        try {
            val textColor = account.getCardElementsTintColor()
            binding.descriptionView.setTextColor(textColor)
            binding.cardNumberView.setTextColor(textColor)
            binding.limitStaticView.setTextColor(textColor)
            binding.limitView.setTextColor(textColor)
        } catch (e: Exception) {
            MerciLogger.debug(e)
        }
    }

    /**
     * Digital accounts show the precomputed formatted limit under a balance label; the card number
     * and its dot chains are hidden while the stripe and icon are shown. If the product or its
     * description is null, the description falls back to the digital account string.
     */
    private fun bindDigitalAccount(account: MCICustomerAccount, formattedAvailableLimit: String?) {
        binding.descriptionView.text = account.product?.description ?: binding.root.context?.getString(R.string.digital_account)

        // configure labels
        binding.cardNumberView.makeInvisible()
        binding.pointsChain.makeInvisible()
        binding.pointsChain2.makeInvisible()
        binding.pointsChain3.makeInvisible()
        binding.stripeView.makeVisible()
        binding.limitStaticView.makeVisible()
        binding.limitView.makeVisible()
        binding.iconView.makeVisible()

        // configure values
        binding.limitView.text = formattedAvailableLimit
        binding.limitStaticView.setText(R.string.your_balance)
        Glide.with(binding.iconView).load(account.ui?.iconUrl).into(binding.iconView)
    }

    /**
     * Matches the digital layout, but uses the benefits card fallback description and the
     * available balance label.
     */
    private fun bindBenefitsCard(account: MCICustomerAccount, formattedAvailableLimit: String?) {
        binding.descriptionView.text = account.product?.description ?: binding.root.context?.getString(R.string.benefits_card)

        // configure labels
        binding.cardNumberView.makeInvisible()
        binding.pointsChain.makeInvisible()
        binding.pointsChain2.makeInvisible()
        binding.pointsChain3.makeInvisible()
        binding.stripeView.makeVisible()
        binding.limitStaticView.makeVisible()
        binding.limitView.makeVisible()
        binding.iconView.makeVisible()

        // configure values
        binding.limitView.text = formattedAvailableLimit
        binding.limitStaticView.setText(R.string.available_balance)
        Glide.with(binding.iconView).load(account.ui?.iconUrl).into(binding.iconView)
    }

    /**
     * Unlike the other types, the limit text is built by the account itself from resources rather
     * than taken from formattedAvailableLimit, and the card number row depends on last4Pan.
     */
    private fun bindPrivateLabelAccount(account: MCICustomerAccount) {
        binding.descriptionView.text = account.product?.description ?: binding.root.context?.getString(R.string.credit)

        // set remaining limit amount
        binding.limitView.text = account.getExternalAvailableLimitText(binding.root.resources)
        binding.limitStaticView.setText(R.string.available_limit)
        binding.limitStaticView.makeVisible()
        // A null last4Pan hides the number together with its three dot-chain views, so no dots
        // appear without digits.
        if (account.last4Pan == null) {
            binding.cardNumberView.makeInvisible()
            binding.pointsChain.makeInvisible()
            binding.pointsChain2.makeInvisible()
            binding.pointsChain3.makeInvisible()
        } else {
            // set last 4 digits of the banking pan
            binding.cardNumberView.text = account.last4Pan
            binding.cardNumberView.makeVisible()
            binding.pointsChain.makeVisible()
            binding.pointsChain2.makeVisible()
            binding.pointsChain3.makeVisible()
        }

        // set logo image
        Glide.with(binding.iconView).load(account.ui?.iconUrl).into(binding.iconView)
    }

    /**
     * Clears the icon and limit text so a recycled holder does not show the previous account's
     * values.
     */
    private fun bindUnknownAccount(account: MCICustomerAccount) {
        // account type not handled by the other bind methods
        binding.descriptionView.text = account.product?.description ?: binding.root.context?.getString(R.string.digital_account)

        // display a blank card
        binding.cardView.setCardBackgroundColor(Color.WHITE)
        binding.iconView.setImageBitmap(null)
        binding.limitView.text = ""
        binding.cardNumberView.makeInvisible()
        binding.limitStaticView.makeInvisible()

        binding.pointsChain.makeInvisible()
        binding.pointsChain2.makeInvisible()
        binding.pointsChain3.makeInvisible()
    }

    /**
     * Three states: selection disabled hides both indicators; the selected account shows the check
     * without the pulse; any other selectable account shows the pulse without the check. The
     * adapter also calls this alone for SELECTED payload refreshes.
     */
    fun bindCheckbox(isSelectEnabled: Boolean, isSelectedAccount: Boolean) {
        when {
            !isSelectEnabled -> {
                binding.checkView.hide()
                binding.pulseView.hide()
            }
            isSelectedAccount -> {
                binding.checkView.makeVisible()
                binding.pulseView.makeInvisible()
            }
            else -> {
                binding.checkView.makeInvisible()
                binding.pulseView.makeVisible()
            }
        }
    }

    companion object {
        /**
         * Example: screenWidth 360 and horizontalSpace 16 give width 328 and height 328 *
         * 0.6287878787878788 = 206.24, rounded to 206.
         */
        fun getDimensions(screenWidth: Int, horizontalSpace: Int): Size {
            // Width leaves horizontalSpace on each side; height is width * 0.6287878787878788.
            val width = screenWidth - (horizontalSpace * 2)
            val height = (width * 0.6287878787878788).roundToInt()
            return Size(width, height)
        }
    }
}
