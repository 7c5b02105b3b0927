package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

import kit.merci.components.forms.ui.FormSimpleComponent;
import kit.merci.offline.payment.R;

/**
 * Holds typed references to the views of the screen that shows a scanned purchase before
 * checkout: the three data rows, the two buttons and the included toolbar.
 */
public final class MciActivityOfflinePaymentPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormSimpleComponent amountComponent;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final FormSimpleComponent dateComponent;

  @NonNull
  public final FormSimpleComponent establishmentComponent;

  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  private MciActivityOfflinePaymentPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormSimpleComponent amountComponent, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton continueButton, @NonNull FormSimpleComponent dateComponent,
      @NonNull FormSimpleComponent establishmentComponent,
      @NonNull MciToolbarWhiteLabelBinding toolbar) {
    this.rootView = rootView;
    this.amountComponent = amountComponent;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.dateComponent = dateComponent;
    this.establishmentComponent = establishmentComponent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityOfflinePaymentPurchaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityOfflinePaymentPurchaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own view for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mci_activity_offline_payment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is not found below rootView. The root is
   * cast to ConstraintLayout only after every view is found.
   */
  @NonNull
  public static MciActivityOfflinePaymentPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amountComponent;
      FormSimpleComponent amountComponent = ViewBindings.findChildViewById(rootView, id);
      if (amountComponent == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dateComponent;
      FormSimpleComponent dateComponent = ViewBindings.findChildViewById(rootView, id);
      if (dateComponent == null) {
        break missingId;
      }

      id = R.id.establishmentComponent;
      FormSimpleComponent establishmentComponent = ViewBindings.findChildViewById(rootView, id);
      if (establishmentComponent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the included toolbar throws from its own bind with that inner id.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      return new MciActivityOfflinePaymentPurchaseBinding((ConstraintLayout) rootView,
          amountComponent, cancelButton, continueButton, dateComponent, establishmentComponent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
