/*
 * Binds the mci_fragment_forgot_pwd layout: a ConstraintLayout root with an included default
 * toolbar, a continue button, an empty view, a progress view, CPF and email TextInputLayouts and a
 * title. inflate always delegates to bind, which looks up the children one by one and throws a
 * NullPointerException naming the first id it cannot find. The toolbar is wrapped in
 * MciToolbarNewDefaultBinding, and the constraintLayout field is the root view itself.
 */
package kit.merci.auth.databinding;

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

import foundation.merci.databinding.MciToolbarNewDefaultBinding;
import foundation.merci.external.ui.ProgressView;

import kit.merci.auth.R;

public final class MciFragmentForgotPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextInputLayout textCPF;

  @NonNull
  public final TextInputLayout textEmail;

  @NonNull
  public final TextView textTitle;

  private MciFragmentForgotPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton continueButton,
      @NonNull View emptyView, @NonNull ProgressView progressView, @NonNull TextInputLayout textCPF,
      @NonNull TextInputLayout textEmail, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.continueButton = continueButton;
    this.emptyView = emptyView;
    this.progressView = progressView;
    this.textCPF = textCPF;
    this.textEmail = textEmail;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_fragment_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentForgotPwdBinding bind(@NonNull View rootView) {
    // missing resource IDs
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View _appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (_appBarLayout == null) {
        break missingId;
      }
      // Wrapping the found toolbar view in MciToolbarNewDefaultBinding means the field exposes the
      // toolbar's own binding; this nested bind happens before continueButton is searched.
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(_appBarLayout);

      // Unlike the toolbar and buttons, constraintLayout needs no lookup: it is the root cast to
      // ConstraintLayout, so a root of another type fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textCPF;
      TextInputLayout textCPF = ViewBindings.findChildViewById(rootView, id);
      if (textCPF == null) {
        break missingId;
      }

      // For example, a layout holding textCPF but not textEmail breaks out here with id set to
      // R.id.textEmail, and textTitle is never searched.
      id = R.id.textEmail;
      TextInputLayout textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor: the root first, then the toolbar binding, then
      // constraintLayout, which is the same object as the root.
      return new MciFragmentForgotPwdBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, continueButton, emptyView, progressView, textCPF, textEmail, textTitle);
    }
    // Only reached via break; the name comes from the view's Resources, so the message shows the
    // full resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
