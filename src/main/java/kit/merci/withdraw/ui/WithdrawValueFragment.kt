/*
 * Takes a withdrawal amount, checks it against the view model's minimum and maximum, and then
 * starts a checkout activity that returns the account to use. The state is passed along in a fixed
 * order. continueClick stores the raw amount in withdrawViewModel.withdrawValue, and the checkout
 * result stores withdrawViewModel.account. askPwd may then require biometry or a password, and
 * onPwdSuccess navigates to the QR code screen only once both values are set. The Rx subscriptions
 * tied to the view share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package kit.merci.withdraw.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges

import foundation.merci.external.Foundation
import foundation.merci.external.data.model.MCIAccountResult
import foundation.merci.external.di.WithdrawConfig
import foundation.merci.external.helper.BiometricHelper
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.CommonUtils
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.navigateSafe
import foundation.merci.external.util.exts.setOnClickWithThrottle
import foundation.merci.external.util.exts.setupToolbar
import foundation.merci.external.util.exts.showKeyboardImplicitDelayed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kit.merci.auth.ui.validation.PasswordBottomSheet
import kit.merci.checkout_v2.strategy.CheckoutContract
import kit.merci.withdraw.R
import kit.merci.withdraw.data.WithdrawCheckoutStrategy
import kit.merci.withdraw.databinding.MciFragmentWithdrawValueBinding
import kit.merci.withdraw.viewmodel.WithdrawViewModel
import kit.merci.withdraw.viewmodel.WithdrawViewModelFactory

class WithdrawValueFragment : Fragment() {

    private val withdrawViewModel by viewModels<WithdrawViewModel> {
        WithdrawViewModelFactory(requireActivity().application)
    }

    private val disposables = CompositeDisposable()

    /**
     * registerForActivityResult must run before the fragment is created, so it is called in a
     * property initializer. A null result, such as a cancelled checkout, leaves the stored account
     * unchanged and asks for no password.
     */
    private val checkoutLauncher = registerForActivityResult(CheckoutContract<MCIAccountResult>()) {
        it ?: return@registerForActivityResult
        withdrawViewModel.account = it.account
        askPwd()
    }

    private var binding: MciFragmentWithdrawValueBinding? = null

    override fun onDestroyView() {
        binding = null
        // clear() rather than dispose() keeps the composite usable, so a recreated view can add
        // new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MciFragmentWithdrawValueBinding.inflate(inflater, container, false)

        // setup toolbar
        val toolbar = binding!!.root.findViewById<Toolbar>(R.id.appToolbar)
        activity?.setupToolbar(toolbar, ToolbarOptions().withTitleId(R.string.mci_cash_withdraw).withBackDrawableId(R.drawable.ic_mci_close))


        binding!!.continueButton.setOnClickWithThrottle(disposables) { continueClick() }

        // watch value now
        binding!!.valueEditText.textChanges()
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validate() }
            .addToComposite(disposables)

        // Every editor action calls continueClick, which validates again itself, so the keyboard
        // cannot skip the checks that the button relies on.
        binding!!.valueEditText.editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { continueClick() }
            .addToComposite(disposables)

        // The delayed keyboard request is held in the same disposables, so it is dropped if the
        // view goes away first.
        binding!!.valueEditText.showKeyboardImplicitDelayed(500, disposables)

        return binding!!.root
    }

    override fun onStop() {
        activity?.hideKeyboard()
        super.onStop()
    }

    /**
     * Returns whether the amount is usable and sets both the error text and the continue button to
     * match.
     */
    private fun validate(): Boolean {
        // read & validate
        val value = binding?.valueEditText?.text?.trim() ?: return false
        // Blank input returns false before the error text or the button is changed, so both keep
        // their previous state.
        if (value.isBlank()) return false

        val writtenValue = binding?.valueEditText?.currencyDouble ?: 0.0
        val minValue = withdrawViewModel.withDrawMinValue()
        val maxValue = withdrawViewModel.withDrawMaxValue()

        var valid = true

        // The branches are checked in order and only the first match applies. With min 10 and max
        // 500, an input of 5 shows the minimum error and 600 shows the maximum error. An input of
        // 0 reaches the invalid value branch only when the minimum is 0 or less.
        when {
            writtenValue < minValue -> {
                valid = false
                binding?.valueInputLayout?.error = getString(R.string.withdraw_min_value, CommonUtils.formatCurrencyValue(minValue))
            }

            writtenValue > maxValue -> {
                valid = false
                binding?.valueInputLayout?.error = getString(R.string.withdraw_max_value, CommonUtils.formatCurrencyValue(maxValue))
            }

            writtenValue <= 0 -> {
                valid = false
                binding?.valueInputLayout?.error = activity?.getString(R.string.invalid_value)
            }
        }

        if (valid) {
            binding?.valueInputLayout?.error = null
        }

        // enable/disable continue button
        binding?.continueButton?.isEnabled = valid

        return valid
    }

    private fun continueClick() {
        // Validates again because an editor action or a click can arrive before the debounced
        // check has run.
        if (!validate()) return

        binding?.let {
            it.valueEditText.hideKeyboard()
        }

        // update value
        withdrawViewModel.withdrawValue = binding?.valueEditText?.rawCurrencyText

        // continue for checkout
        WithdrawCheckoutStrategy(
            binding?.valueEditText?.currencyDouble ?: 0.0
        ).dispatch(
            this,
            checkoutLauncher
        )

    }

    /**
     * Skips authentication and goes straight on when there is no WithdrawConfig among the module
     * configs, or when it does not require a password.
     */
    private fun askPwd() {

        val config = Foundation.moduleConfigs.find { it is WithdrawConfig } as? WithdrawConfig
        if (config != null && config.requiresPassword) {
            BiometricHelper.requestBiometry(
                this,
                object : BiometricHelper.BiometryDelegate {
                    override fun onSuccess() {
                        onPwdSuccess()
                    }

                    // If biometry fails, a password sheet is shown instead. isAdded guards the
                    // navigation in case the fragment was detached while the sheet was open.
                    override fun onError() {
                        PasswordBottomSheet(object : PasswordBottomSheet.Delegate {

                            override fun onDismiss(success: Boolean) {
                                if (isAdded && success) {
                                    onPwdSuccess()
                                }
                            }

                        }).show(parentFragmentManager, "PASSWORD_BOTTOM_SHEET")
                    }

                },
                getString(R.string.confirm),
                getString(R.string.fingerprint_explanation),
                getString(R.string.swap_to_pwd_auth)
            )
        } else {
            onPwdSuccess()
        }

    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onPwdSuccess() {

        // Both the amount from continueClick and the account from the checkout result must be
        // present, otherwise nothing happens.
        val withdrawValue = withdrawViewModel.withdrawValue ?: return
        val account = withdrawViewModel.account ?: return

        val action = WithdrawValueFragmentDirections.actionValueToWithdrawQRCodeFragment(
            amount = withdrawValue,
            account = account
        )

        findNavController().navigateSafe(action)

    }

}
