package foundation.merci.external.data.security

import android.os.Build
import foundation.merci.external.Environment
import foundation.merci.external.MCIClientInfoProtocol

/**
 * Decides whether the SDK may run on this device: a production client that is not in debug mode
 * is blocked on an emulator.
 */
internal object DevicePolicy {

    fun shouldBlock(clientInfo: MCIClientInfoProtocol): Boolean =
        clientInfo.environment == Environment.PRODUCTION && !clientInfo.debug && isEmulator()

    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.PRODUCT.startsWith("sdk")
}
