/*
 * Shows a bottom sheet where the user types a masked CPF, checks it through the view model and
 * hands the field's raw text back to the previous screen as a fragment result. configUI wires the
 * field's streams when the view is inflated. Text changes drive live validation, which toggles the
 * continue button, and both the keyboard action and the button call proceed. The binding and all
 * subscriptions live only between onCreateView and onDestroyView, so every later access goes
 * through the nullable binding.
 */
package kit.merci.marketplace.v2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges

import foundation.merci.R
import foundation.merci.external.data.model.MCIRequestKey
import foundation.merci.external.data.model.MCIResultKey
import foundation.merci.external.util.exts.addToComposite
import foundation.merci.external.util.exts.customBundleOf
import foundation.merci.external.util.exts.expand
import foundation.merci.external.util.exts.hideKeyboard
import foundation.merci.external.util.exts.setFragmentResult
import foundation.merci.external.util.exts.showKeyboardImplicit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kit.merci.components.forms.ui.Mask
import kit.merci.marketplace.databinding.MciFragmentMarketPlaceVatNumberBinding
import kit.merci.marketplace.v2.viewmodel.MarketPlaceV2ViewModelFactory
import kit.merci.marketplace.v2.viewmodel.MarketPlaceVatNumberViewModel

class MarketPlaceVatNumberFragment : BottomSheetDialogFragment() {
  // region values
  private val args by navArgs<MarketPlaceVatNumberFragmentArgs>()
  private var binding: MciFragmentMarketPlaceVatNumberBinding? = null
  /**
   * The factory needs the Application, so the view model can only be created while the fragment is
   * attached to an activity.
   */
  private val viewModel by viewModels<MarketPlaceVatNumberViewModel> {
    MarketPlaceV2ViewModelFactory(requireActivity().application)
  }
  private val disposables = CompositeDisposable()
  // endregion values

  // region life cycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before the dialog is built so that the sheet picks up this theme.
    setStyle(STYLE_NORMAL, R.style.MCIBottomSheetWithEditText)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return MciFragmentMarketPlaceVatNumberBinding.inflate(inflater, container, false).apply {
      binding = this
      configUI()
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    expand()
  }

  override fun onDestroyView() {
    binding = null
    // clear, unlike dispose, leaves the composite usable, so the subscriptions added when the view
    // is recreated still work.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onStop() {
    super.onStop()
    activity?.hideKeyboard()
  }
  // endregion life cycle

  private fun configUI() {
    binding?.apply {
      titleTextView.text = args.merchant.name
      continueButton.setOnClickListener {
        proceed()
      }
      editText.apply {
        closeScreenOnBack = true
        mask = Mask.CPF.value
        // skipInitialValue ignores the text already present when subscribing. Debounce waits for a
        // 100 ms pause, so fast typing produces one check. Its output arrives off the main thread,
        // hence observeOn before views are touched. Errors appear only once the text reaches full
        // length.
        textChanges()
          .skipInitialValue()
          .debounce(100L, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            // 14 is the length of a fully masked CPF
            validate(it.length == 14)
          }
          .addToComposite(disposables)
        editorActions()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            proceed()
          }
          .addToComposite(disposables)
        // When the field reports its keyboard hidden, the sheet closes rather than staying open
        // with no way to type.
        onKeyboardHiddenSubject.subscribe {
          dismiss()
        }.addToComposite(disposables)
        showKeyboardImplicit()
      }
    }
  }

  private fun proceed() {
    // Returns silently once the view is gone.
    val vatNumber = binding?.editText?.rawText ?: return
    // The keyboard action ignores the button's enabled state, so the input is validated again here
    // with errors shown.
    if (!validate(true)) return
    // The result is set before popping the back stack, so it is already in place when the previous
    // screen comes back.
    setFragmentResult(MCIRequestKey.VAT_NUMBER, customBundleOf(MCIResultKey.VAT_NUMBER to vatNumber))
    findNavController().popBackStack()
  }

  private fun validate(showError: Boolean): Boolean {
    val rawText = binding?.editText?.rawText ?: return false
    // The view model signals bad input by throwing IllegalArgumentException, and its message
    // becomes the field error. A plain false return only disables the button and leaves any error
    // already shown.
    val isValid = try {
      viewModel.validate(rawText)
    } catch (e: IllegalArgumentException) {
      if (showError) {
        binding?.textInputLayout?.error = e.message
      }
      false
    }
    if (isValid) {
      binding?.textInputLayout?.error = null
      binding?.continueButton?.isEnabled = true
    } else {
      binding?.continueButton?.isEnabled = false
    }
    return isValid
  }
}
