/*
 * Binds the mci_bottom_sheet_password layout, whose root is a ScrollView, exposing a close button,
 * a forgot-password button, a password input layout with its edit text, two text views and three
 * plain views. inflate routes through bind, which looks up each child in a fixed order and throws
 * a NullPointerException naming the first id not found. The constraintLayout field is not a
 * separate child but the root ScrollView itself, so it and getRoot return the same object.
 */
package kit.merci.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import foundation.merci.external.util.view.CustomTextInputEditText;

import kit.merci.auth.R;

public final class MciBottomSheetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ScrollView constraintLayout;

  @NonNull
  public final MaterialButton forgotPwdButton;

  @NonNull
  public final View helperView;

  @NonNull
  public final View lineView;

  @NonNull
  public final CustomTextInputEditText pwdEditText;

  @NonNull
  public final TextInputLayout pwdView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View whiteView;

  private MciBottomSheetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton closeButton, @NonNull ScrollView constraintLayout,
      @NonNull MaterialButton forgotPwdButton, @NonNull View helperView, @NonNull View lineView,
      @NonNull CustomTextInputEditText pwdEditText, @NonNull TextInputLayout pwdView,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull View whiteView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.forgotPwdButton = forgotPwdButton;
    this.helperView = helperView;
    this.lineView = lineView;
    this.pwdEditText = pwdEditText;
    this.pwdView = pwdView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MciBottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciBottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it; the
    // false passed to inflate keeps the inflater from attaching, so the view is added only once.
    View root = inflater.inflate(R.layout.mci_bottom_sheet_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciBottomSheetPasswordBinding bind(@NonNull View rootView) {
    // missing resource IDs
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that was missing; for
    // example, with closeButton present but forgotPwdButton absent, the error names
    // forgotPwdButton and later views are never searched.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup here: the root is reused under the constraintLayout name, and the cast throws
      // ClassCastException if the root is not a ScrollView, before forgotPwdButton is checked.
      ScrollView constraintLayout = (ScrollView) rootView;

      id = R.id.forgotPwdButton;
      MaterialButton forgotPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdButton == null) {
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

      // pwdEditText and pwdView are looked up separately from the root; the edit text is not
      // obtained through the TextInputLayout.
      id = R.id.pwdEditText;
      CustomTextInputEditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.pwdView;
      TextInputLayout pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; rootView and constraintLayout both
      // receive the same ScrollView.
      return new MciBottomSheetPasswordBinding((ScrollView) rootView, closeButton,
          constraintLayout, forgotPwdButton, helperView, lineView, pwdEditText, pwdView,
          subtitleView, titleView, whiteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
