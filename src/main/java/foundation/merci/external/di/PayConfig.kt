package foundation.merci.external.di

import foundation.merci.external.MCIModuleConfig

/**
 * A configuration specifically for the Pay module.
 * See [MerciPayFragment] and [DefaultMCIPayStrategy].
 */
@MCIInternalApi
public class PayConfig(
    /**
     * A [Boolean] flag that controls whether the [MerciPayFragment] should
     * open the [NoFavoriteEstablishmentFragment] while the user still hasn't favorites.
     */
    public val showEstablishmentsEmptyState: Boolean,
    /**
     * A [Boolean] flag that controls whether the [MCIPayStrategy] should use
     * an initial state  to initiate the [MerciPayFragment].
     * A fragment for onboarging users.
     */
    public val isOnBoardingAvailable: Boolean,

    /**
     * A [Boolean] flag that controls whether the [PayViewModel]
     * should validate the pix in the copy the pix key flow.
     *
     */
    public val validatePix: Boolean,

    public val skipNoAccountsAlert: Boolean,

    public val requiresPassword: Boolean
) : MCIModuleConfig
