/*
 * Holds typed references into the credit-limit component layout: one ProgressBar and five
 * TextViews beneath a ConstraintLayout root. The two inflate methods create the view tree, one
 * detached and one optionally added to a parent, and both return the result of bind. bind looks up
 * the six children by id in a fixed sequence; any absent child stops the sequence and raises a
 * NullPointerException naming that child's resource. The binding keeps no state beyond these final
 * references, set once in the private constructor.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

/** Simple ViewBinding representing mci_component_credit_limit.xml */
public final class MciComponentCreditLimitBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The only non-text child; like the others it is final and non-null for the life of the binding.
   */
  @NonNull public final ProgressBar progressBarCreditLimitLoading;

  @NonNull public final TextView textCreditLimitAmountTotalDescription;

  @NonNull public final TextView textCreditLimitAmountTotalLabel;

  @NonNull public final TextView textCreditLimitAmountUsedLabel;

  @NonNull public final TextView textCreditLimitTitleLabel;

  @NonNull public final TextView textCreditLimitUsedDescription;

  private MciComponentCreditLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarCreditLimitLoading,
      @NonNull TextView textCreditLimitAmountTotalDescription,
      @NonNull TextView textCreditLimitAmountTotalLabel,
      @NonNull TextView textCreditLimitAmountUsedLabel,
      @NonNull TextView textCreditLimitTitleLabel,
      @NonNull TextView textCreditLimitUsedDescription) {
    this.rootView = rootView;
    this.progressBarCreditLimitLoading = progressBarCreditLimitLoading;
    this.textCreditLimitAmountTotalDescription = textCreditLimitAmountTotalDescription;
    this.textCreditLimitAmountTotalLabel = textCreditLimitAmountTotalLabel;
    this.textCreditLimitAmountUsedLabel = textCreditLimitAmountUsedLabel;
    this.textCreditLimitTitleLabel = textCreditLimitTitleLabel;
    this.textCreditLimitUsedDescription = textCreditLimitUsedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentCreditLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentCreditLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so inflation can take layout params from it, but attachment is left to the
    // addView below. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mci_component_credit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentCreditLimitBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field list, ProgressBar first. For example, a tree lacking only
    // textCreditLimitTitleLabel passes the first four lookups and fails on the fifth, and
    // textCreditLimitUsedDescription is never tried.
    missingId: {
      id = R.id.progressBarCreditLimitLoading;
      ProgressBar progressBarCreditLimitLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCreditLimitLoading == null) {
        break missingId;
      }

      id = R.id.textCreditLimitAmountTotalDescription;
      TextView textCreditLimitAmountTotalDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCreditLimitAmountTotalDescription == null) {
        break missingId;
      }

      id = R.id.textCreditLimitAmountTotalLabel;
      TextView textCreditLimitAmountTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCreditLimitAmountTotalLabel == null) {
        break missingId;
      }

      id = R.id.textCreditLimitAmountUsedLabel;
      TextView textCreditLimitAmountUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCreditLimitAmountUsedLabel == null) {
        break missingId;
      }

      id = R.id.textCreditLimitTitleLabel;
      TextView textCreditLimitTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCreditLimitTitleLabel == null) {
        break missingId;
      }

      id = R.id.textCreditLimitUsedDescription;
      TextView textCreditLimitUsedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCreditLimitUsedDescription == null) {
        break missingId;
      }

      // Constructed only when all six lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new MciComponentCreditLimitBinding((ConstraintLayout) rootView,
          progressBarCreditLimitLoading, textCreditLimitAmountTotalDescription,
          textCreditLimitAmountTotalLabel, textCreditLimitAmountUsedLabel,
          textCreditLimitTitleLabel, textCreditLimitUsedDescription);
    }
    // Only reached through a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
