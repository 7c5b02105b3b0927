package kit.merci.marketplace.v2.ui.fragment

import kit.merci.device.location.domain.model.MCILocationMode
import kit.merci.device.location.domain.model.MCILocationRequestOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters for the DeviceLocationViewModel of the purchase screens: fine location with the
 * default request options, in the order the view model definition reads them (mode, then options).
 * A new holder on every call, since Koin reads a holder's values in sequence.
 */
internal fun deviceLocationParameters(): ParametersHolder =
    parametersOf(MCILocationMode.FINE, MCILocationRequestOptions.DEFAULT)
