/*
 * Binds the mci_fragment_login layout: a ConstraintLayout root with an included default toolbar,
 * continue and forgot-password buttons, a progress view, a password TextInputLayout and two text
 * views. inflate hands its freshly inflated tree to bind, which requires every one of these
 * children and throws a NullPointerException naming the first id not found, in the order the
 * lookups run. The toolbar is held as an MciToolbarNewDefaultBinding, and constraintLayout is the
 * root itself rather than a child.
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

public final class MciFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the toolbar's binding, not a View, so toolbar widgets are reached through its fields.
   */
  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton forgotPwdButton;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextInputLayout pwdView;

  @NonNull
  public final TextView textAccessIssue;

  @NonNull
  public final TextView textTitle;

  private MciFragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout, @NonNull MaterialButton buttonContinue,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton forgotPwdButton,
      @NonNull ProgressView progressView, @NonNull TextInputLayout pwdView,
      @NonNull TextView textAccessIssue, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.constraintLayout = constraintLayout;
    this.forgotPwdButton = forgotPwdButton;
    this.progressView = progressView;
    this.pwdView = pwdView;
    this.textAccessIssue = textAccessIssue;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for addView; inflating with attach false still
    // lets the parent supply layout params while preventing a second attach.
    View root = inflater.inflate(R.layout.mci_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentLoginBinding bind(@NonNull View rootView) {
    // missing resource IDs
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View _appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (_appBarLayout == null) {
        break missingId;
      }
      // The toolbar view must exist before its own binding is created; that nested bind runs
      // before buttonContinue is searched.
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(_appBarLayout);

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // No search is done for constraintLayout: the root is cast and reused, so it equals what
      // getRoot returns.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.forgotPwdButton;
      MaterialButton forgotPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Only the password TextInputLayout is bound; no edit text inside it gets its own field in
      // this binding.
      id = R.id.pwdView;
      TextInputLayout pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.textAccessIssue;
      TextView textAccessIssue = ViewBindings.findChildViewById(rootView, id);
      if (textAccessIssue == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; for instance, if textAccessIssue is absent the
      // break happens with id equal to R.id.textAccessIssue and textTitle is not checked.
      return new MciFragmentLoginBinding((ConstraintLayout) rootView, binding_appBarLayout,
          buttonContinue, constraintLayout, forgotPwdButton, progressView, pwdView, textAccessIssue, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
