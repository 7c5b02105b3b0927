/*
 * Builds scan options that decode only QR codes, allow rotation and use QRCodeScanActivity as the
 * capture screen.
 */
package kit.merci.components.barcode.scanner

import com.journeyapps.barcodescanner.ScanOptions

object MCIScanOptions {
    fun getQrScanOptions(): ScanOptions {
        return ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            .setOrientationLocked(false)
            .setCaptureActivity(QRCodeScanActivity::class.java)
    }
}
