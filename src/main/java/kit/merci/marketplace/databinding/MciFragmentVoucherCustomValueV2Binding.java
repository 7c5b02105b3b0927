/*
 * Binds the custom voucher value layout, rooted at a ScrollView, into typed fields for the screen
 * that uses it. The inflate overloads create the layout and delegate to bind, which can also wrap
 * a root inflated elsewhere. bind finds eight required children in a fixed order and constructs
 * the binding only if all are present; the first missing one makes it throw a NullPointerException
 * with that view's resource name. The value field is typed as the forms library's currency input
 * so callers can use its own methods.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kit.merci.components.forms.ui.CurrencyEditText;
import kit.merci.marketplace.R;

public final class MciFragmentVoucherCustomValueV2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; kept private, so callers reach it only through that method.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final View helperView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Currency input found under the valueEditText id; kept as its concrete type so callers need no
   * cast.
   */
  @NonNull
  public final CurrencyEditText valueEditText;

  /**
   * Material text input layout found by its own id; bind does not check how it relates to
   * valueEditText.
   */
  @NonNull
  public final TextInputLayout valueView;

  @NonNull
  public final View whiteView;

  private MciFragmentVoucherCustomValueV2Binding(@NonNull ScrollView rootView,
      @NonNull MaterialButton continueButton, @NonNull View helperView, @NonNull View lineView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull CurrencyEditText valueEditText, @NonNull TextInputLayout valueView,
      @NonNull View whiteView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.helperView = helperView;
    this.lineView = lineView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.valueEditText = valueEditText;
    this.valueView = valueView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentVoucherCustomValueV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root uses only the params declared in its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentVoucherCustomValueV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the call returns the ScrollView root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.mci_fragment_voucher_custom_value_v2, parent, false);
    if (attachToParent) {
      // A caller asking to attach must also supply a parent, which gets the root added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentVoucherCustomValueV2Binding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so a break leaves it naming the missing view; no later
    // lookup runs after a failure.
    missingId: {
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

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueEditText;
      CurrencyEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextInputLayout valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all eight lookups pass, so a root of another type
      // fails here with ClassCastException.
      return new MciFragmentVoucherCustomValueV2Binding((ScrollView) rootView, continueButton,
          helperView, lineView, subtitleTextView, titleTextView, valueEditText, valueView, whiteView);
    }
    // Example: if valueView is absent, id holds R.id.valueView, whiteView is not looked up, and
    // the message names the valueView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
