/*
 * Shows one address picked on another screen, lets the user give it a name and a reference, and
 * asks AddressViewModel to save it. The address arrives as a parcelable extra that newIntent puts
 * in the intent. The save outcome comes back through saveAddressAction as a ViewState. While
 * loading, the form is swapped for a progress bar. On success the screen returns RESULT_OK and
 * closes; on error it restores the form and shows the server error.
 */
package app.merci.merchant.taxis99.ui.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.databinding.MciActivitySaveAddressBinding
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.util.exts.showServerError
import app.merci.merchant.taxis99.viewmodel.AddressViewModel
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.setupToolbar

class SaveAddressActivity : AppCompatActivity() {

    private lateinit var binding: MciActivitySaveAddressBinding

    private val addressViewModel: AddressViewModel by viewModels {
        ViewModelFactory(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivitySaveAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val addressSearchItem = intent.getParcelableExtra<AddressSearchItem>(EXTRA_ADDRESS_SEARCH_ITEM)

        // If the screen is opened without the extra, there is nothing to save, so it closes before
        // any listener or observer is set up.
        if (addressSearchItem == null) {
            finish()
            return
        }

        binding.textAddress.setText(addressSearchItem.formattedAddress)

        // The icon follows the address type held in DataHolder; when that type is null, the
        // layout's default image stays.
        DataHolder.saveAddressType?.let {
            binding.imageAddressType.setImageResource(it.iconResId)
        }

        // Name and reference are read when the button is clicked, so whatever is typed at that
        // moment is sent, even empty strings.
        binding.saveButton.setOnClickListener {
            addressViewModel.saveAddress(
                addressSearchItem,
                binding.addressNameEditText.text.toString(),
                binding.referenceEditText.text.toString()
            )
        }

        val toolbar = binding.root.findViewById<Toolbar>(R.id.appToolbar)
        setupToolbar(
            toolbar,
            ToolbarOptions()
                .withTitleId(R.string.address_save_title)
        )


        addressViewModel.saveAddressAction.observe(this) {
            when (it.status) {
                ViewState.Status.LOADING -> showLoad()
                ViewState.Status.SUCCESS -> {
                    hideLoad()
                    // RESULT_OK is what SearchAddressActivity waits for in onActivityResult to
                    // close itself as well.
                    setResult(RESULT_OK)
                    finish()
                }
                ViewState.Status.ERROR -> {
                    hideLoad()
                    showServerError(it.error)
                }
                else -> hideLoad()
            }
        }

    }

    private fun showLoad() {
        binding.addressContainer.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoad() {
        binding.addressContainer.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    companion object {

        private const val EXTRA_ADDRESS_SEARCH_ITEM = "EXTRA_ADDRESS_SEARCH_ITEM"

        /**
         * The extra key is private, so this is the way callers build the intent this screen reads
         * in onCreate.
         */
        fun newIntent(context: Context, addressSearchItem: AddressSearchItem): Intent {
            val intent = Intent(context, SaveAddressActivity::class.java)
            intent.putExtra(EXTRA_ADDRESS_SEARCH_ITEM, addressSearchItem)
            return intent
        }

    }

}
