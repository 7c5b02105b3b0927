/*
 * Binds the mci_fragment_withdraw_value layout: a ConstraintLayout root with a progress view, a
 * continue button, a label, a CurrencyEditText, a TextInputLayout and a nested toolbar layout.
 * inflate builds the view tree and passes it to bind. bind fetches the six children by ID in
 * alphabetical order and returns a binding whose public fields reference them directly, or throws
 * naming the first ID it could not find.
 */
package kit.merci.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;
import foundation.merci.external.ui.ProgressView;

import kit.merci.components.forms.ui.CurrencyEditText;
import kit.merci.withdraw.R;

public final class MciFragmentWithdrawValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressView checkoutProgressView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView label;

  /**
   * Holds the binding created from the toolbar view in bind, not the toolbar view itself.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  @NonNull
  public final CurrencyEditText valueEditText;

  @NonNull
  public final TextInputLayout valueInputLayout;

  private MciFragmentWithdrawValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressView checkoutProgressView, @NonNull MaterialButton continueButton,
      @NonNull TextView label, @NonNull MciToolbarWhiteLabelBinding toolbar,
      @NonNull CurrencyEditText valueEditText, @NonNull TextInputLayout valueInputLayout) {
    this.rootView = rootView;
    this.checkoutProgressView = checkoutProgressView;
    this.continueButton = continueButton;
    this.label = label;
    this.toolbar = toolbar;
    this.valueEditText = valueEditText;
    this.valueInputLayout = valueInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentWithdrawValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentWithdrawValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent here only informs the inflater's layout params.
    // The attach happens in addView, and with attachToParent true a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.mci_fragment_withdraw_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentWithdrawValueBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failure can report which view is missing.
    int id;
    // A null from any lookup breaks out of this block, skips the return and lands on the
    // exception. Because the lookups stop at the first miss, a layout lacking both label and
    // valueEditText reports only label.
    missingId: {
      id = R.id.checkoutProgressView;
      ProgressView checkoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgressView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens as soon as the toolbar view is found. If valueEditText or
      // valueInputLayout turns out to be missing, this binding is built and then discarded before
      // the throw.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      id = R.id.valueEditText;
      CurrencyEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.valueInputLayout;
      TextInputLayout valueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueInputLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. Casting the root fails with a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new MciFragmentWithdrawValueBinding((ConstraintLayout) rootView, checkoutProgressView,
          continueButton, label, binding_toolbar, valueEditText, valueInputLayout);
    }
    // Looks up the name for whichever id the failed lookup left behind, so the message names a
    // view such as continueButton rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
