/*
 * Runs the sign-up step where the user types a first and last name, keeping both values in an
 * AuthViewModel shared with the activity. RxBinding subscriptions made in onStart push text
 * changes into the view model and are held in one CompositeDisposable. The continue button and the
 * keyboard action on the last-name field both ask the view model to proceed. The view model
 * answers through createProfileFieldsData, whose actions enable the button, mark fields valid or
 * invalid, toggle the progress view, show an error bottom sheet or navigate to the email step. The
 * binding exists only between onCreateView and onDestroyView, so each use goes through a null
 * check.
 */
package kit.merci.auth.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import foundation.merci.external.arch.viewmodel.Field
import foundation.merci.external.arch.viewmodel.ViewModelAction
import foundation.merci.external.data.model.MCIBottomSheetParams
import foundation.merci.external.ui.MCIBottomSheet
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.makeInvisible
import foundation.merci.external.util.exts.makeVisible
import foundation.merci.external.util.exts.showKeyboardImplicit
import foundation.merci.external.util.exts.string
import foundation.merci.external.util.exts.update
import foundation.merci.external.util.view.error.ErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.editorActions
import kit.merci.auth.R
import kit.merci.auth.databinding.MciFragmentSignupUserDataBinding
import kit.merci.auth.viewmodel.AuthViewModel
import kit.merci.auth.viewmodel.ViewModelFactory

class SignUpUserDataFragment : Fragment() {

    companion object {
        /**
         * The same fixed key is passed to MCIBottomSheet for every error this fragment shows.
         */
        private const val ERROR_REQUEST_KEY = "errorRequestKey"
    }

    private var binding: MciFragmentSignupUserDataBinding? = null
    /**
     * Scoped to the activity, so the entered names and validation state outlive this fragment's
     * view and are shared with any fragment of the same activity that obtains AuthViewModel this
     * way.
     */
    private val viewModel: AuthViewModel by activityViewModels {
        ViewModelFactory(requireActivity().application)
    }
    /**
     * It is cleared rather than disposed in onDestroyView, so the same composite can accept new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MciFragmentSignupUserDataBinding.inflate(inflater, container, false)
        configUI()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCreateProfileFieldsData()
    }

    override fun onStart() {
        super.onStart()
        // onResume runs after this and calls setText, so these subscriptions already see the
        // restored names.
        observeEditTexts()
    }

    override fun onResume() {
        super.onResume()
        // Refills the fields from the view model, for example when the view is recreated after
        // returning from the next step.
        binding?.textFirstName?.editText?.setText(viewModel.firstName)
        binding?.testLastName?.editText?.setText(viewModel.lastName)
    }

    override fun onDestroyView() {
        // Observers and the name getters check binding for null, so clearing it first turns late
        // callbacks into no-ops.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    private fun configUI() {
        binding?.let { binding ->
            // Setup the toolbar
            activity?.apply {
                setupToolbar(
                    binding.root.findViewById(R.id.appToolbar),
                    ToolbarOptions()
                        .withTitleId(R.string.signup_profile_data)
                        .withBackDrawableId(R.drawable.ic_mci_close)
                )
            }
            binding.buttonContinue.setOnClickListener {
                viewModel.createProfileProceed()
            }

            binding.textFirstName.editText?.showKeyboardImplicit()
        }
    }

    private fun observeEditTexts() {
        // Both fields must be present before any subscription is made
        val firstNameEditText = binding?.textFirstName?.editText ?: return
        val testLastNameEditText = binding?.testLastName?.editText ?: return
        firstNameEditText
            .afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The event payload is ignored; the text is read again through the firstName
                // getter, which yields an empty string once the binding is gone.
                viewModel.firstName = firstName
            }
            .addToComposite(disposables)
        testLastNameEditText
            .afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.lastName = lastName
            }
            .addToComposite(disposables)
        // Any editor action on the last-name field submits the form, because the events are not
        // filtered by action id.
        testLastNameEditText
            .editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.createProfileProceed() }
            .addToComposite(disposables)
    }

    private val firstName: String
        get() = binding?.textFirstName?.editText?.string() ?: ""

    private val lastName: String
        get() = binding?.testLastName?.editText?.string() ?: ""

    private fun observeCreateProfileFieldsData() {
        viewModel.createProfileFieldsData.observe(viewLifecycleOwner) { field ->
            binding?.let { binding ->
                when(field) {
                    is ViewModelAction.DataValidated -> {
                        // Enabled state is recomputed from the whole form on every validation, not
                        // only from the field named in the event.
                        binding.buttonContinue.isEnabled = viewModel.createProfileDataIsValid()
                        when (field.field) {
                            Field.FIRST_NAME -> updateFirstNameField(field.initiatedByUser)
                            Field.LAST_NAME -> updateLastNameField(field.initiatedByUser)
                            // NONE refreshes both fields; any other Field value leaves the UI as
                            // it is.
                            Field.NONE -> updateFields(field.initiatedByUser)
                            else -> {
                            }
                        }
                    }
                    is ViewModelAction.Finished -> {
                        // Both fields are refreshed as if the user had triggered it before leaving
                        // for the email step.
                        updateFields(true)
                        binding.progressView.makeInvisible(binding.constraintLayout)
                        findNavController().navigateSafe(R.id.action_toSignUpEmail)
                    }
                    is ViewModelAction.Error -> {
                        binding.progressView.makeInvisible(binding.constraintLayout)
                        // The text shown in the sheet is built from the error carried by the
                        // action.
                        val message = ErrorMessage.buildErrorMessage(requireContext(), field.error)
                        MCIBottomSheet.show(
                            this@SignUpUserDataFragment,
                            MCIBottomSheetParams(ERROR_REQUEST_KEY, message)
                        )
                    }
                    is ViewModelAction.Started -> { binding.progressView.makeVisible(binding.constraintLayout)}
                }
            }
        }
    }

    private fun updateFirstNameField(initiatedByUser: Boolean) {
        binding?.let { binding ->
            binding.textFirstName?.update(viewModel.firstNameIsValid(), initiatedByUser, R.string.invalid_name)
        }
    }

    private fun updateLastNameField(initiatedByUser: Boolean) {
        binding?.let { binding ->
            binding.testLastName?.update(viewModel.lastNameIsValid(), initiatedByUser, R.string.signup_error_last_name)
        }
    }

    private fun updateFields(initiatedByUser: Boolean) {
        updateFirstNameField(initiatedByUser)
        updateLastNameField(initiatedByUser)
    }
}
