/*
 * Binds the email signup screen layout to typed references for its toolbar, masked email field,
 * its input layout, title, progress view and continue button. inflate creates the view tree from
 * the layout resource and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up each child by id, wraps the toolbar in its own binding, and either
 * returns a complete instance or throws, naming the id that failed.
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
import kit.merci.components.forms.ui.MaskedTextInputEditText;

public final class MciFragmentSignupEmailBinding implements ViewBinding {
  /**
   * The root view, kept private and returned by getRoot; unlike the other screens, this binding
   * has no public field for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  @NonNull
  public final MaterialButton buttonEmailContinue;

  /**
   * The lookup casts to MaskedTextInputEditText, so the view with this id must be that class. It
   * is found independently of inputEmail, and nothing here checks that it sits inside that layout.
   */
  @NonNull
  public final MaskedTextInputEditText editEmail;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView textEmailTitle;

  private MciFragmentSignupEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull MaterialButton buttonEmailContinue, @NonNull MaskedTextInputEditText editEmail,
      @NonNull TextInputLayout inputEmail, @NonNull ProgressView progressView,
      @NonNull TextView textEmailTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonEmailContinue = buttonEmailContinue;
    this.editEmail = editEmail;
    this.inputEmail = inputEmail;
    this.progressView = progressView;
    this.textEmailTitle = textEmailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentSignupEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the inflater a source for layout params while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.mci_fragment_signup_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentSignupEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The toolbar view is found as a plain View and then wrapped; checks on the toolbar's own
      // children happen inside MciToolbarNewDefaultBinding.bind.
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(appBarLayout);

      id = R.id.buttonEmailContinue;
      MaterialButton buttonEmailContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailContinue == null) {
        break missingId;
      }

      id = R.id.editEmail;
      MaskedTextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textEmailTitle;
      TextView textEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmailTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new MciFragmentSignupEmailBinding((ConstraintLayout) rootView, binding_appBarLayout,
          buttonEmailContinue, editEmail, inputEmail, progressView, textEmailTitle);
    }
    // id holds the one that failed, because each assignment precedes its lookup; getResourceName
    // expands it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
