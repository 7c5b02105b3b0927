/*
 * Bottom sheet that asks for a password and submits it to the validation view model when six
 * characters are entered or the keyboard's editor action fires. It observes the view model's
 * password state: success marks the field valid and closes the sheet, an IllegalAccessException
 * error closes it, and any other error shows an invalid-password message. All closing goes through
 * dismissInternal, which hides the keyboard before dismissing. On dismissal the delegate learns
 * whether the last state was a success. Rx subscriptions live in a composite that is cleared when
 * the view is destroyed.
 */
package kit.merci.auth.ui.validation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.ui.password.PasswordValidationViewModel
import foundation.merci.external.util.MerciLogger
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.mainThread
import foundation.merci.external.util.exts.requestFocusAndShowKeyboard
import foundation.merci.external.util.exts.showKeyboardImplicitDelayed
import foundation.merci.external.util.exts.update
import foundation.merci.external.util.view.AsteriskPasswordTransformationMethod
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kit.merci.auth.R
import kit.merci.auth.databinding.MciBottomSheetPasswordBinding
import kit.merci.auth.viewmodel.ViewModelFactory

class PasswordBottomSheet(
    private var delegate: Delegate? = null,
    private var delayDismiss: Boolean = false
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PASSWORD_BOTTOM_SHEET"
    }

    /**
     * onDismiss receives true only when the password state at dismissal time is SUCCESS.
     */
    interface Delegate {
        fun onDismiss(success: Boolean)
    }

    private var binding: MciBottomSheetPasswordBinding? = null

    /**
     * Fallback timer of the immediate dismissal path, kept apart from the composite so the layout
     * listener can cancel it.
     */
    private var dismissDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * Scoped to this fragment; the factory is built from the activity's application.
     */
    private val passwordViewModel: PasswordValidationViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MCIBottomSheetWithEditText)
        // Observed with the fragment itself as lifecycle owner, so there is one observer per
        // fragment instance rather than one per view; the handlers reach the views through
        // binding?. and so accept a null binding.
        observePasswordState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MciBottomSheetPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configUI()
        expand()
    }

    override fun onDestroyView() {
        // Any onDismiss that runs after this point reports nothing.
        delegate = null
        binding = null
        dismissDisposable?.dispose()
        // clear() rather than dispose() keeps the composite usable, so a recreated view can add
        // new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null state, meaning nothing was validated yet, or a loading or error state gives
        // false.
        delegate?.onDismiss((passwordViewModel.passwordState.value as ViewState<Unit>?)?.status == ViewState.Status.SUCCESS)
    }

    private fun configUI() {
        binding?.apply {
            forgotPwdButton.setOnClickListener {
                // When no dispatcher is registered, the click does nothing.
                AuthKoinComponent().recoverPasswordDispatcher?.dispatch(requireContext())
            }

            closeButton.setOnClickListener { dismissInternal() }

            pwdEditText.apply {

                closeScreenOnBack = true
                transformationMethod = AsteriskPasswordTransformationMethod()
                // The delayed keyboard request is tied to the composite, so it is cancelled with
                // the view.
                showKeyboardImplicitDelayed(500L, disposables)
                setOnClickListener {
                    this.requestFocusAndShowKeyboard()
                }

                // Submit automatically once six characters have been entered
                textChanges()
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Because of the 100 ms debounce, only settled text counts. Pasting six
                        // characters submits once, typing a seventh does not resubmit, and
                        // deleting back to six submits again.
                        if (it.length == 6) {
                            continueClick()
                        }
                    }
                    .addToComposite(disposables)

                editorActions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Submits whatever has been typed, of any length.
                        continueClick()
                    }
                    .addToComposite(disposables)

                onKeyboardHiddenSubject
                    .subscribe { dismissInternal() }
                    .addToComposite(disposables)
            }
        }
    }

    /**
     * Closes the sheet in one of two ways, chosen by delayDismiss.
     */
    private fun dismissInternal() {
        if (delayDismiss) {
            binding?.pwdEditText?.hideKeyboard()
            // Delayed path: the keyboard is hidden first, then a fixed one-second timer runs. The
            // state-loss variant avoids an exception if the state has already been saved.
            Completable
                .complete()
                .delay(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissAllowingStateLoss()
                }, {
                    MerciLogger.debug(throwable = it)
                })
                .addToComposite(disposables)
        } else {
            // Immediate path: the sheet closes on the first layout change, which hiding the
            // keyboard can cause. The listener removes itself and cancels the fallback timer, so
            // this path dismisses at most once.
            binding?.root?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    dismissDisposable?.dispose()
                    dismiss()
                }
            })

            // Fallback that dismisses after 500 ms if no layout change has arrived by then.
            dismissDisposable = Completable
                .complete()
                .delay(500L, TimeUnit.MILLISECONDS)
                .mainThread()
                .subscribe({
                    dismissAllowingStateLoss()
                }, {
                    MerciLogger.debug(throwable = it)
                    // The sheet is closed on errors too, so it does not stay open.
                    dismissAllowingStateLoss()
                })

            // Hidden last, so the listener and timer are already in place when the relayout
            // happens.
            binding?.pwdEditText?.hideKeyboard()
        }
    }

    private fun observePasswordState() {
        passwordViewModel.passwordState.observe(this) {
            // Null and loading states change nothing.
            when (it?.status) {
                ViewState.Status.SUCCESS -> {
                    updatePwdField(true, true)
                    dismissInternal()
                }
                ViewState.Status.ERROR -> {
                    val error = it?.error
                    // This error closes the sheet without showing a message, and the delegate then
                    // gets false because the status is ERROR.
                    if (error is IllegalAccessException) {
                        dismissInternal()
                    } else {
                        // The sheet stays open so the user can try again.
                        updatePwdField(true, false)
                    }
                }
                else -> {}
            }
        }
    }

    private fun continueClick() {
        passwordViewModel.validatePassword(binding?.pwdEditText?.text.toString())
    }

    private fun updatePwdField(initiatedByUser: Boolean, valid: Boolean) {
        binding?.apply {
            pwdView?.update(
                isValid = valid,
                initiatedByUser = initiatedByUser,
                errorStrRes = R.string.pwd_invalid
            )
        }
    }
}
