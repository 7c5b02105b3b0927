/*
 * Binds the signup password screen layout, whose root is a ConstraintLayout, to typed references
 * for its toolbar, two password input layouts, rules text, title, spacer view, progress view and
 * continue button. inflate creates the tree from the layout resource and passes it to bind; bind
 * can also wrap a tree inflated elsewhere. bind resolves each child by id, wraps the toolbar in a
 * nested binding, and returns an instance only if every lookup succeeds. Otherwise it throws,
 * naming the id that failed.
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

public final class MciFragmentSignupPasswordBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it refers to the same object as the public constraintLayout
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  /**
   * This is the root itself, cast in bind, and not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextInputLayout pwdView;

  /**
   * Looked up under its own id, separate from pwdView; the binding only stores both and does not
   * link them.
   */
  @NonNull
  public final TextInputLayout pwdView2;

  /**
   * This is typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView textPasswordRules;

  @NonNull
  public final TextView textPasswordTitle;

  private MciFragmentSignupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton continueButton,
      @NonNull ProgressView progressView, @NonNull TextInputLayout pwdView,
      @NonNull TextInputLayout pwdView2, @NonNull View spaceView,
      @NonNull TextView textPasswordRules, @NonNull TextView textPasswordTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.continueButton = continueButton;
    this.progressView = progressView;
    this.pwdView = pwdView;
    this.pwdView2 = pwdView2;
    this.spaceView = spaceView;
    this.textPasswordRules = textPasswordRules;
    this.textPasswordTitle = textPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so layout params can be derived from it; attachToRoot stays
    // false so that attaching is controlled below.
    View root = inflater.inflate(R.layout.mci_fragment_signup_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentSignupPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The toolbar's internal children are checked by MciToolbarNewDefaultBinding.bind, not here.
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(appBarLayout);

      // The cast comes before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when later children are also missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      // The lookup's generic return is cast on assignment, so a view of another class under this
      // id throws ClassCastException instead of taking the missing-id path.
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progressView;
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

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.textPasswordRules;
      TextView textPasswordRules = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordRules == null) {
        break missingId;
      }

      id = R.id.textPasswordTitle;
      TextView textPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordTitle == null) {
        break missingId;
      }

      // The root is cast again here, so the same object fills both the private root and
      // constraintLayout.
      return new MciFragmentSignupPasswordBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, continueButton, progressView, pwdView, pwdView2, spaceView,
          textPasswordRules, textPasswordTitle);
    }
    // id still names the lookup that failed; for example, if only textPasswordRules is absent, id
    // equals R.id.textPasswordRules and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
