/*
 * Gives typed access to the wallet bottom sheet layout: a close ImageView, a plain helper View and
 * three FormTextAndThumb option views under a ConstraintLayout root. Callers can use either
 * inflate method or call bind on an existing tree. All paths end in bind, which resolves the five
 * children in a fixed order and throws NullPointerException with the resource name of the first
 * one not found.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;
import kit.merci.components.forms.ui.FormTextAndThumb;

/** Simple ViewBinding representing mci_bottom_sheet_wallet.xml */
public final class MciBottomSheetWalletBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView closeButton;

  @NonNull public final View helperView;

  @NonNull public final FormTextAndThumb optionComponent;

  /**
   * optionComponent1 and optionComponent2 are distinct views with their own ids; all three option
   * fields share the FormTextAndThumb type.
   */
  @NonNull public final FormTextAndThumb optionComponent1;

  @NonNull public final FormTextAndThumb optionComponent2;

  private MciBottomSheetWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull View helperView,
      @NonNull FormTextAndThumb optionComponent, @NonNull FormTextAndThumb optionComponent1,
      @NonNull FormTextAndThumb optionComponent2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.helperView = helperView;
    this.optionComponent = optionComponent;
    this.optionComponent1 = optionComponent1;
    this.optionComponent2 = optionComponent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciBottomSheetWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciBottomSheetWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets inflation take layout params from the parent.
    // Attachment, if requested, happens afterwards through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.mci_bottom_sheet_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciBottomSheetWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.optionComponent;
      FormTextAndThumb optionComponent = ViewBindings.findChildViewById(rootView, id);
      if (optionComponent == null) {
        break missingId;
      }

      id = R.id.optionComponent1;
      FormTextAndThumb optionComponent1 = ViewBindings.findChildViewById(rootView, id);
      if (optionComponent1 == null) {
        break missingId;
      }

      id = R.id.optionComponent2;
      FormTextAndThumb optionComponent2 = ViewBindings.findChildViewById(rootView, id);
      if (optionComponent2 == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException even when all five children were found.
      return new MciBottomSheetWalletBinding((ConstraintLayout) rootView, closeButton, helperView,
          optionComponent, optionComponent1, optionComponent2);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
