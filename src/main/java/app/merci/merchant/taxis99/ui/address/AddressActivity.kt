/*
 * Lets the user pick an origin or destination address, either by typing a query and choosing a
 * search result or by tapping one of the saved addresses. Choosing a result or a saved address
 * passes it to AddressViewModel and finishes with RESULT_OK. The search button, the search icon
 * and the saved-address views swap visibility based on the text field, the searchEnabled flag and
 * the outcome of the nearby-items state. The text watcher, the erase button, the error branch,
 * resetUI and searchAddress all read or write that flag. The address type must be read from the
 * intent and handed to the view model before anything else uses it.
 */
package app.merci.merchant.taxis99.ui.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.AddressPointType
import app.merci.merchant.taxis99.data.model.AddressSearchItem
import app.merci.merchant.taxis99.data.model.UserAddress
import app.merci.merchant.taxis99.databinding.MciActivityAddressBinding
import app.merci.merchant.taxis99.ui.address.adapter.AddressAdapter
import app.merci.merchant.taxis99.ui.address.adapter.UserAddressAdapter
import app.merci.merchant.taxis99.ui.ride.DataHolder
import app.merci.merchant.taxis99.viewmodel.AddressViewModel
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.isGone
import foundation.merci.external.util.exts.isVisible
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showKeyboardImplicit

/**
 * Activity for searching an address
 * or picking one of the user's saved addresses
 */
class AddressActivity : AppCompatActivity(), AddressAdapter.AddressCallback, UserAddressAdapter.UserAddressCallback {

    companion object {
        const val EXTRA_ADDRESS_TYPE = "EXTRA_ADDRESS_TYPE"

        /**
         * The enum is stored by name, and onCreate turns it back with valueOf, so a string that
         * matches no AddressPointType constant makes valueOf throw IllegalArgumentException.
         */
        fun newIntent(context: Context, type: AddressPointType): Intent {
            val intent = Intent(context, AddressActivity::class.java)
            intent.putExtra(EXTRA_ADDRESS_TYPE, type.name)
            return intent
        }
    }

    /**
     * Set only in onCreate; when the extra is missing the activity finishes before this is
     * assigned, so nothing after that return may read it.
     */
    private lateinit var addressType : AddressPointType
    private lateinit var binding: MciActivityAddressBinding
    private val viewModel: AddressViewModel by viewModels { ViewModelFactory(application) }

    /**
     * Both adapters are built when the activity is constructed, with this activity as their click
     * callback.
     */
    private val addressAdapter = AddressAdapter(this)
    private val customerAddressAdapter = UserAddressAdapter(this)
    /**
     * Gates searchAddress and the second branch of updateViewsVisibility: false from a submitted
     * search until the text is edited, the UI is reset or the search reports an error.
     */
    private var searchEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val type = intent.getStringExtra(EXTRA_ADDRESS_TYPE)
        // Without a type there is nothing to edit, so the screen closes before any view or
        // observer is wired.
        if (type == null) {
            finish()
            return
        } else {
            addressType = AddressPointType.valueOf(type)
            // The view model gets the type before fetchUserAddresses or any search call runs.
            viewModel.addressType = addressType
        }

        // The current address is filled in before the TextWatcher is attached, so this initial
        // text does not reveal the search button or hide the saved addresses.
        binding.editText.setText(DataHolder.formattedAddress(addressType))

        binding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(t: CharSequence?, s: Int, c: Int, a: Int) = Unit
                override fun onTextChanged(t: CharSequence?, s: Int, c: Int, a: Int) = Unit
                // Any non-blank edit re-enables searching, so changing the query after a search
                // allows a new one; blank text restores the saved-address view through resetUI.
                override fun afterTextChanged(s: Editable?) {
                    if (binding.editText.text.isNotBlank()) {
                        binding.eraseTextButton.visibility = View.VISIBLE
                        searchEnabled = true
                        updateViewsVisibility()
                    } else {
                        resetUI()
                        binding.eraseTextButton.visibility = View.INVISIBLE
                    }
                }
            }
        )

        binding.editText.showKeyboardImplicit()

        // Every editor action, whatever its action id, is treated as a search request and
        // consumed.
        binding.editText.setOnEditorActionListener { _, _, _ ->
            searchAddress()
            true
        }

        binding.addressRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.addressRecycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.addressRecycler.adapter = addressAdapter

        binding.userAddressesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.userAddressesRecyclerView.adapter = customerAddressAdapter
        customerAddressAdapter.items = DataHolder.userAddresses

        binding.eraseTextButton.setOnClickListener {
            // Clearing the text already fires the watcher's blank branch; resetUI is called again
            // here directly.
            binding.editText.setText(null as CharSequence?)
            resetUI()
        }

        binding.searchButton.setOnClickListener {
            searchAddress()
        }

        viewModel.nearbyItemsAction.observe(this) { state ->
            when (state.status) {
                ViewState.Status.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                ViewState.Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    // Null data becomes an empty list. The no-results text is only hidden when
                    // results exist, so an empty success leaves it as it was.
                    val addressList = state.data as List<AddressSearchItem>? ?: emptyList()
                    addressAdapter.items = addressList
                    if (addressList.isNotEmpty()) {
                        binding.noResultsTextView.visibility = View.GONE
                    }
                }
                // Errors still show any data carried by the state. They also re-enable search. For
                // example, with text "abc" and the button hidden by searchAddress,
                // updateViewsVisibility takes its second branch and shows the search button again
                // so the user can retry.
                ViewState.Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    val addressList = state.data as List<AddressSearchItem>? ?: emptyList()
                    addressAdapter.items = addressList
                    binding.noResultsTextView.visibility = View.VISIBLE
                    searchEnabled = true
                    updateViewsVisibility()
                }
                else -> binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.reloadUserAddresses.observe(this) {
            customerAddressAdapter.items = DataHolder.userAddresses
        }

        viewModel.searchAddressAction.observe(this) {
            // Request code 0 is not checked in onActivityResult; any RESULT_OK reloads the saved
            // addresses.
            startActivityForResult(Intent(this, SearchAddressActivity::class.java), 0)
        }

        viewModel.fetchUserAddresses()

        // Both whens cover each AddressPointType constant, so a new constant would stop them
        // compiling until mapped.
        val titleRes = when (addressType) {
            AddressPointType.DESTINATION -> R.string.address_put_destination
            AddressPointType.ORIGIN -> R.string.address_put_origin
        }

        val hintRes = when (addressType) {
            AddressPointType.DESTINATION -> R.string.address_search_destination
            AddressPointType.ORIGIN -> R.string.address_search_origin
        }

        binding.editText.setHint(hintRes)

        setupToolbar(binding.root.findViewById<Toolbar>(R.id.appToolbar), ToolbarOptions()
            .withTitleId(titleRes)
            .withBackDrawableId(R.drawable.ic_mci_close))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            viewModel.fetchUserAddresses()
        }
    }

    /**
     * The keyboard is hidden before the superclass stops the activity.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    /**
     * Search results: the choice goes to changeAddress and the screen closes with RESULT_OK.
     */
    override fun onAddressSelected(item: AddressSearchItem) {
        hideKeyboard()
        viewModel.changeAddress(item)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Unlike the other selections, this one stays on the screen and does not set a result.
     */
    override fun onAddAddressSelected(userAddress: UserAddress) {
        hideKeyboard()
        viewModel.userAddressSelected(userAddress)
    }

    override fun onAddressSelected(userAddress: UserAddress) {
        hideKeyboard()
        viewModel.userAddressSelected(userAddress)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Editing does not hide the keyboard; the view model decides whether to emit
     * searchAddressAction, which opens SearchAddressActivity.
     */
    override fun onEditAddressSelected(userAddress: UserAddress) {
        viewModel.startSearchAddress(userAddress)
    }

    /**
     * Restores the saved-address view at once, without the animated transition that
     * updateViewsVisibility uses, and clears any search results.
     */
    internal fun resetUI() {
        listOf(
            binding.bgView,
            binding.userAddressesTextView,
            binding.userAddressesRecyclerView
        ).forEach { view -> view.visibility = View.VISIBLE }

        binding.searchButton.visibility = View.GONE
        binding.searchIcon.visibility = View.GONE

        addressAdapter.items = emptyList()
        searchEnabled = true
    }

    internal fun updateViewsVisibility() {
        val listViews = listOf(
            binding.bgView,
            binding.userAddressesTextView,
            binding.userAddressesRecyclerView
        )
        // This branch runs only while the search button is showing, so clearing text that was
        // never searched changes nothing here.
        if ((binding.editText.text.isNullOrBlank() || binding.editText.text.isBlank()) && binding.searchButton.isVisible) { // show the user addresses again when the text is cleared
            TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
            listViews.forEach { view -> view.visibility = View.VISIBLE }
            binding.searchButton.visibility = View.GONE
            binding.searchIcon.visibility = View.GONE
            addressAdapter.items = emptyList()
        } else if (!binding.editText.text.isBlank() && binding.searchButton.isGone && searchEnabled) { // make searchButton visible when user start search
            TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
            listViews.forEach { view -> view.visibility = View.INVISIBLE }
            binding.searchButton.visibility = View.VISIBLE
            binding.searchIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Only one search runs per query. searchEnabled goes back to true in resetUI, when the
     * text is edited, or when the search fails. Until then, the search button and the keyboard action do nothing.
     */
    private fun searchAddress() {
        if (!searchEnabled)
            return

        searchEnabled = false
        // With the button gone and searchEnabled false, updateViewsVisibility cannot show it again
        // until an edit, a reset or an error re-enables search.
        binding.searchButton.visibility = View.GONE
        binding.searchIcon.visibility = View.GONE

        hideKeyboard()
        // The query is sent as typed, without trimming.
        viewModel.postSearchAddress(binding.editText.text.toString())
    }
}
