/*
 * Binds the phone number entry layout's views into typed fields under a ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind; callers holding an inflated root
 * call bind directly. bind first casts the root, then looks up ten required children by id in a
 * fixed order, building the binding only when all are present. A missing child ends the lookups
 * and produces a NullPointerException naming that child's resource.
 */
package kit.merci.marketplace.databinding;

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

import kit.merci.components.forms.ui.MaskedTextInputEditText;
import kit.merci.marketplace.R;

public final class MciFragmentPhoneRechargeNumberBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the public constraintLayout field holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias for the root, set from the cast at the start of bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton contactsButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final View helperView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View lineView;

  /**
   * Masked input for the phone number; it is found by its own id and not through phoneView.
   */
  @NonNull
  public final MaskedTextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneView;

  @NonNull
  public final View tmpView;

  @NonNull
  public final View whiteView;

  /**
   * Only bind calls this, after checking every argument for null; all fields are final and set
   * once.
   */
  private MciFragmentPhoneRechargeNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton contactsButton,
      @NonNull MaterialButton continueButton, @NonNull View helperView, @NonNull TextView label,
      @NonNull TextView label2, @NonNull View lineView,
      @NonNull MaskedTextInputEditText phoneEditText, @NonNull TextInputLayout phoneView,
      @NonNull View tmpView, @NonNull View whiteView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contactsButton = contactsButton;
    this.continueButton = continueButton;
    this.helperView = helperView;
    this.label = label;
    this.label2 = label2;
    this.lineView = lineView;
    this.phoneEditText = phoneEditText;
    this.phoneView = phoneView;
    this.tmpView = tmpView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentPhoneRechargeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentPhoneRechargeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false so the layout's own root is returned; the parent, if any, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.mci_fragment_phone_recharge_number, parent, false);
    if (attachToParent) {
      // Attaching manually requires a non-null parent; the root is still the view bound below.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentPhoneRechargeNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so leaving the block by break always leaves it naming the
    // missing view; later lookups are skipped.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.contactsButton;
      MaterialButton contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      MaskedTextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextInputLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.tmpView;
      // Found and checked like every other child, so the layout must declare a view with this id
      // or bind fails.
      View tmpView = ViewBindings.findChildViewById(rootView, id);
      if (tmpView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, as rootView and as
      // constraintLayout.
      return new MciFragmentPhoneRechargeNumberBinding((ConstraintLayout) rootView, constraintLayout,
          contactsButton, continueButton, helperView, label, label2, lineView, phoneEditText,
          phoneView, tmpView, whiteView);
    }
    // Example: if phoneView is missing, id holds R.id.phoneView, tmpView and whiteView are never
    // looked up, and the message names phoneView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
