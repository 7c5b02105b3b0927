/*
 * A bottom sheet that collects a phone number for the merchant passed in its navigation arguments,
 * either typed into a masked field or picked from the contacts app. Text changes and editor
 * actions are sent to the view model for validation. The view model's phoneData LiveData then
 * enables the continue button and sets or clears the field error. When proceed passes validation,
 * the merchant and number are published as a fragment result under PHONE_NUMBER_REQUEST_KEY and
 * the sheet dismisses. View subscriptions live in disposables, which are cleared in onDestroyView
 * along with the binding.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContentResolverCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import foundation.merci.external.util.exts.*
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kit.merci.components.forms.ui.Mask
import kit.merci.marketplace.R
import kit.merci.marketplace.databinding.MciFragmentPhoneRechargeNumberBinding
import kit.merci.marketplace.utils.RequestCode
import kit.merci.marketplace.v2.viewmodel.MarketPlacePhoneNumberViewModel
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory

class PhoneRechargeNumberFragmentV2 : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView. Every use goes through ?., so callbacks
     * that arrive without a view do nothing.
     */
    private var binding: MciFragmentPhoneRechargeNumberBinding? = null
    private val args: PhoneRechargeNumberFragmentV2Args by navArgs()
    private val viewModel: MarketPlacePhoneNumberViewModel by viewModels {
        MarketPlaceV2ViewModelFactory(requireActivity().application)
    }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            foundation.merci.R.style.MCIBottomSheetWithEditText
        )

        // The observer is bound to the fragment's own lifecycle rather than the view's, so it is
        // registered once per instance. It relies on binding?. when no view exists.
        observeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MciFragmentPhoneRechargeNumberBinding.inflate(inflater, container, false)
        // Stored before configUI, because configUI reads the binding through this.binding.
        this.binding = binding
        configUI()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expand()
    }

    override fun onDestroyView() {
        binding = null
        // clear() rather than dispose() keeps the composite usable for the subscriptions a
        // recreated view adds in configUI.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        activity?.hideKeyboard()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val contentResolver = requireActivity().contentResolver
        // Proceeds only for the contact-pick request code, a successful result and a returned
        // Intent; any other result leaves the field unchanged.
        if (requestCode == RequestCode.SELECT_CONTACT.ordinal && resultCode == Activity.RESULT_OK && data != null && contentResolver != null) {
            val projection = arrayOf(CommonDataKinds.Phone.NUMBER)
            val cursor =
                ContentResolverCompat.query(contentResolver, data.data, projection, null, null, null, null)
            if (cursor != null) cursor.use {
                // A picked number is used only if the cursor has a row. For example, "+55 (11)
                // 98765-4321" filters to "5511987654321" (13 characters), and takeLast(11) yields
                // "11987654321".
                if (cursor.count != 0 && cursor.moveToFirst()) {
                    // Keep only the last 11 alphanumeric characters of the picked number
                    val number = cursor
                        .getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER))
                        .filter { it.isLetterOrDigit() }
                        .takeLast(11)

                    binding?.phoneEditText?.setText(number)
                    // A one-shot listener that removes itself on the first layout change, so
                    // refresh runs once, after the new text has been laid out.
                    binding?.phoneEditText?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            binding?.phoneEditText?.refresh()
                        }

                    })
                }
            }
        }
    }

    private fun configUI() {
        binding?.apply {
            label.text = args.merchant.name

            contactsButton.paintFlags = contactsButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            phoneEditText.mask = Mask.PHONE.value
            phoneEditText.closeScreenOnBack = true

            // The click subscription is held in disposables, so it ends when the view is
            // destroyed.
            contactsButton.setOnClickWithThrottle(disposables) { openContacts() }

            continueButton.setOnClickListener { proceed() }

            phoneEditText.afterTextChangeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs validation on every text change with the flag set to false, keeping the
                    // button state current while the user types.
                    viewModel.validate(getPhone(), false)
                }
                .addToComposite(disposables)

            phoneEditText.editorActions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    proceed()
                }
                .addToComposite(disposables)

            // Each time this subject emits, the whole sheet is dismissed.
            phoneEditText.onKeyboardHiddenSubject
                .subscribe {
                    dismiss()
                }
                .addToComposite(disposables)

            phoneEditText.closeScreenOnBack = true

            phoneEditText.showKeyboardImplicit()
        }
    }

    private fun observeData() {
        viewModel.phoneData.observe(this) { validation ->
            binding?.continueButton?.isEnabled = validation.isValid

            // An error is shown only for a user-initiated validation, while a null error always
            // clears the field. So an error already displayed disappears once the input becomes
            // valid.
            if (validation.initiatedByUser || validation.error == null) {
                binding?.phoneView?.error = validation.error
            }
        }
    }

    private fun openContacts() {
        activity?.also { activity ->
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = CommonDataKinds.Phone.CONTENT_TYPE
            // Starts the picker only if some app can handle the pick; otherwise it shows a short
            // toast.
            if (intent.resolveActivity(activity.packageManager) != null) {
                // The enum ordinal is the request code that onActivityResult compares against.
                startActivityForResult(intent, RequestCode.SELECT_CONTACT.ordinal)
            } else {
                Toast.makeText(activity, R.string.contacts_app_not_available, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Returns an empty string when the view is gone.
     */
    private fun getPhone() = binding?.phoneEditText?.rawText.orEmpty()

    private fun proceed() {
        val phone = getPhone()

        // Validates with the flag set to true. The result is published and the sheet closed only
        // when this returns true.
        if (viewModel.validate(phone, true)) {
            binding?.phoneEditText?.hideKeyboard()
            // The bundle holds a PhoneNumberFragmentResult under PHONE_NUMBER_RESULT. A listener
            // registered for PHONE_NUMBER_REQUEST_KEY receives it.
            setFragmentResult(
                PHONE_NUMBER_REQUEST_KEY, bundleOf(
                    PHONE_NUMBER_RESULT to PhoneNumberFragmentResult(
                        args.merchant,
                        phone
                    )
                )
            )
            dismiss()
        }
    }

    companion object {
        const val PHONE_NUMBER_REQUEST_KEY = "phoneNumberRequestKey"
        const val PHONE_NUMBER_RESULT = "phoneNumberResult"
    }

}
