/*
 * Binds the new-password screen layout, whose root is a ConstraintLayout, to typed references for
 * its toolbar, two password input layouts, title, empty view, progress view and continue button.
 * Callers either use inflate, which builds the view tree from the layout resource and passes it to
 * bind, or call bind on a tree inflated elsewhere. bind resolves each child by id and wraps the
 * toolbar in its own binding. It returns an instance only when every lookup succeeds; otherwise it
 * throws, naming the id that failed.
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

public final class MciFragmentResetPasswordNewPwdBinding implements ViewBinding {
  /**
   * The same object as the constraintLayout field, because bind casts the root for both; it stays
   * private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the toolbar view. bind builds it from the view found under
   * R.id.appBarLayout and leaves the checks on the toolbar's own children to
   * MciToolbarNewDefaultBinding.bind.
   */
  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  /**
   * This is not a looked-up child: bind sets it to the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextInputLayout pwdView;

  /**
   * This is a second TextInputLayout with its own id, separate from pwdView; the binding does not
   * relate the two in any way.
   */
  @NonNull
  public final TextInputLayout pwdView2;

  @NonNull
  public final TextView textTitle;

  private MciFragmentResetPasswordNewPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton continueButton,
      @NonNull View emptyView, @NonNull ProgressView progressView,
      @NonNull TextInputLayout pwdView, @NonNull TextInputLayout pwdView2,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.continueButton = continueButton;
    this.emptyView = emptyView;
    this.progressView = progressView;
    this.pwdView = pwdView;
    this.pwdView2 = pwdView2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentResetPasswordNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentResetPasswordNewPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from it
    // without attaching the view; any attaching happens below.
    View root = inflater.inflate(R.layout.mci_fragment_reset_password_new_pwd, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentResetPasswordNewPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below the root, so every id here must belong to a descendant,
      // not to the root view.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(appBarLayout);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this step does
      // no id lookup, so it cannot reach the missing-id path.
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
      // The generic lookup casts on assignment, so a view with this id but of another class fails
      // with ClassCastException rather than a missing-id error.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.pwdView;
      TextInputLayout pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.pwdView2;
      TextInputLayout pwdView2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdView2 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new MciFragmentResetPasswordNewPwdBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, continueButton, emptyView, progressView, pwdView, pwdView2, textTitle);
    }
    // id still holds the last id tried, which is the one that failed, so getResourceName returns
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
