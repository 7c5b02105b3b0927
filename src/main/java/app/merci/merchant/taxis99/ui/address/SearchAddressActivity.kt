/*
 * Lets the user type an address query, lists the matches from AddressViewModel and hands a chosen
 * match to SaveAddressActivity. A text change, the keyboard's Done action and the search button
 * each call searchAddress with the current text. Results arrive through nearbyItemsAction and
 * replace the adapter's items. When DataHolder already holds an address for the current
 * saveAddressType, the field is prefilled and searched at start. A RESULT_OK from the save screen
 * is passed back, and this screen closes too.
 */
package app.merci.merchant.taxis99.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.databinding.MciActivitySearchAddressBinding
import app.merci.merchant.taxis99.ui.address.adapter.AddressAdapter
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.util.exts.showServerError
import app.merci.merchant.taxis99.viewmodel.AddressViewModel
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showKeyboardImplicit

class SearchAddressActivity : AppCompatActivity(), AddressAdapter.AddressCallback {

    private lateinit var binding: MciActivitySearchAddressBinding

    private val viewModel: AddressViewModel by viewModels {
        ViewModelFactory(application)
    }

    /**
     * The adapter gets this activity as its AddressCallback, so a tapped row arrives in
     * onAddressSelected.
     */
    private val addressAdapter = AddressAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivitySearchAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.editText.showKeyboardImplicit()

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This searches on every edit, including when the text becomes empty or blank.
                viewModel.searchAddress(binding.editText.text.toString())
                if (binding.editText.text.isNotBlank()) {
                    binding.eraseTextButton.visibility = View.VISIBLE
                } else {
                    // INVISIBLE, not GONE, keeps the button's space, so the field does not shift
                    // when the button toggles.
                    binding.eraseTextButton.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Returning true for every action marks each editor action as handled, not only Done.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.searchAddress(binding.editText.text.toString())
            }
            true
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = addressAdapter

        binding.searchButton.setOnClickListener {
            hideKeyboard()
            viewModel.searchAddress(binding.editText.text.toString())
        }

        binding.eraseTextButton.setOnClickListener {
            // Clearing the text fires afterTextChanged, which searches with the empty text and
            // hides this button.
            binding.editText.setText(null)
        }

        val toolbar = binding.root.findViewById<Toolbar>(R.id.appToolbar)
        setupToolbar(
            toolbar,
            ToolbarOptions()
                .withTitleId(R.string.address_search)
                .withBackDrawableId(R.drawable.ic_mci_close)
        )

        viewModel.nearbyItemsAction.observe(this) {
            when (it.status) {
                ViewState.Status.SUCCESS -> {
                    // A null result list is shown as an empty list.
                    addressAdapter.items = it.data ?: listOf()
                }
                ViewState.Status.ERROR -> {
                    showServerError(it.error)
                }
                else -> Unit
            }
        }

        // The lookup uses the same address type that SaveAddressActivity shows as its icon.
        val currentAddress = DataHolder.getUserAddress(DataHolder.saveAddressType)
        if (currentAddress != null) {
            binding.editText.setText(currentAddress.address?.fullAddress)
            // Moves the cursor to the end, so typing continues the prefilled address.
            binding.editText.setSelection(binding.editText.text.length)
            viewModel.searchAddress(binding.editText.text.toString())
        }

    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    /**
     * The request code is not checked, because only one request (0) is started here. A result
     * other than RESULT_OK leaves the user on this list to pick again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onAddressSelected(item: AddressSearchItem) {
        // Hides the keyboard before the save screen opens over this one.
        binding.editText.hideKeyboard()
        startActivityForResult(SaveAddressActivity.newIntent(this, item), 0)
    }
}
