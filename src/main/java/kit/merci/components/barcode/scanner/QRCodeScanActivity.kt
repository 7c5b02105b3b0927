/*
 * Hosts the QR capture screen, with a CaptureManager driving the decorated barcode view. The
 * manager takes its scan settings from the launching intent and is forwarded every lifecycle
 * callback, so it must be created in onCreate before any of those callbacks run. The activity
 * registers itself as the torch listener, so flashOn follows the real torch state. The flash
 * button toggles the torch based on that flag and is hidden when the device reports no camera
 * flash.
 */
package kit.merci.components.barcode.scanner

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import foundation.merci.external.util.exts.makeGone
import kit.merci.components.barcode.scanner.databinding.ActivityQrcodeScanBinding

class QRCodeScanActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {

    private lateinit var binding: ActivityQrcodeScanBinding
    private lateinit var capture: CaptureManager
    /**
     * Changed only by the torch callbacks, not by the button, so it reflects what the torch
     * actually did.
     */
    private var flashOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener {
            finish()
        }

        if (!hasFlash()) {
            binding.btnFlash.makeGone()
        }

        capture = CaptureManager(this, binding.barcodeScannerView)
        // Reads settings such as barcode formats and orientation lock from the intent built with
        // the scan options.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()

        binding.barcodeScannerView.setTorchListener(this)

        binding.btnFlash.setOnClickListener {
            if (flashOn) {
                binding.barcodeScannerView.setTorchOff()
            } else {
                binding.barcodeScannerView.setTorchOn()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets each key first, and only keys it does not handle fall through to
        // the default handling.
        return binding.barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    private fun hasFlash(): Boolean {
        return applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    override fun onTorchOff() {
        flashOn = false
    }

    override fun onTorchOn() {
        flashOn = true
    }
}
