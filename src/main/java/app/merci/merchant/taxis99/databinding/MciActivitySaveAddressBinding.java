/*
 * Gives typed access to the save-address screen: an address container, name and reference text
 * fields, an address-type image, the address text, a save button, a progress bar and an embedded
 * toolbar. inflate creates the layout and delegates to bind, which finds each child under a
 * CoordinatorLayout root and stops with a NullPointerException naming the first missing id. The
 * toolbar is kept as its own binding object, so its inner views are reached through toolbar rather
 * than directly from this class.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import com.google.android.material.button.MaterialButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

public final class MciActivitySaveAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final EditText addressNameEditText;

  @NonNull
  public final ImageView imageAddressType;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText referenceEditText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView textAddress;

  /**
   * Typed as a nested binding rather than a View; bind builds it with
   * MciToolbarWhiteLabelBinding.bind on the view found under the toolbar id.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  private MciActivitySaveAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addressContainer, @NonNull EditText addressNameEditText,
      @NonNull ImageView imageAddressType, @NonNull ProgressBar progressBar,
      @NonNull EditText referenceEditText, @NonNull MaterialButton saveButton,
      @NonNull TextView textAddress, @NonNull MciToolbarWhiteLabelBinding toolbar) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressNameEditText = addressNameEditText;
    this.imageAddressType = imageAddressType;
    this.progressBar = progressBar;
    this.referenceEditText = referenceEditText;
    this.saveButton = saveButton;
    this.textAddress = textAddress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivitySaveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivitySaveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the layout root, not the parent; attaching
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.mci_activity_save_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivitySaveAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order with id updated before each one, so when two views are absent the
    // error names whichever comes first, for example addressContainer before saveButton.
    missingId: {
      id = R.id.addressContainer;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.addressNameEditText;
      EditText addressNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressNameEditText == null) {
        break missingId;
      }

      id = R.id.imageAddressType;
      ImageView imageAddressType = ViewBindings.findChildViewById(rootView, id);
      if (imageAddressType == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.referenceEditText;
      EditText referenceEditText = ViewBindings.findChildViewById(rootView, id);
      if (referenceEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; the nested binding's
      // bind handles its inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind is not caught here and leaves this method
      // directly, bypassing the missing-id message below.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout's root element is not a
      // CoordinatorLayout; it runs only after every child has been found.
      return new MciActivitySaveAddressBinding((CoordinatorLayout) rootView, addressContainer,
          addressNameEditText, imageAddressType, progressBar, referenceEditText, saveButton,
          textAddress, binding_toolbar);
    }
    // id is the last value assigned before the break, which is the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
