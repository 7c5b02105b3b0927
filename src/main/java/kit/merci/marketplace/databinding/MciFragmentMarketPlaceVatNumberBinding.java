/*
 * Binds the views of the VAT number entry layout, whose root is a ScrollView, into typed fields.
 * The inflate overloads inflate the layout and hand the root to bind; bind can also be called on a
 * root inflated elsewhere. bind looks up eight required children in a fixed order and returns a
 * binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id.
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

import kit.merci.components.forms.ui.MaskedTextInputEditText;
import kit.merci.marketplace.R;

public final class MciFragmentMarketPlaceVatNumberBinding implements ViewBinding {
  /**
   * Root returned by getRoot; held privately, so callers reach it only through that method.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Masked input field from the forms component library; it is found under the editText id and
   * stored with its concrete type.
   */
  @NonNull
  public final MaskedTextInputEditText editText;

  @NonNull
  public final View helperView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View whiteView;

  private MciFragmentMarketPlaceVatNumberBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton continueButton, @NonNull MaskedTextInputEditText editText,
      @NonNull View helperView, @NonNull View lineView, @NonNull TextView subtitleTextView,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView titleTextView,
      @NonNull View whiteView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.editText = editText;
    this.helperView = helperView;
    this.lineView = lineView;
    this.subtitleTextView = subtitleTextView;
    this.textInputLayout = textInputLayout;
    this.titleTextView = titleTextView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentMarketPlaceVatNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps the layout params from its own XML and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentMarketPlaceVatNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the ScrollView root itself, which bind needs; a
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.mci_fragment_market_place_vat_number, parent, false);
    if (attachToParent) {
      // The caller's request to attach is honoured by hand, after inflation; parent must not be
      // null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentMarketPlaceVatNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup fails and the block is left, id names that
    // view; remaining views are not checked.
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.editText;
      MaskedTextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a non-ScrollView root
      // surfaces as a ClassCastException here, not earlier.
      return new MciFragmentMarketPlaceVatNumberBinding((ScrollView) rootView, continueButton,
          editText, helperView, lineView, subtitleTextView, textInputLayout, titleTextView,
          whiteView);
    }
    // Example: with whiteView absent but the other seven found, id holds R.id.whiteView and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
