/*
 * Binds the signup user-data screen layout, whose root is a ConstraintLayout, to typed references
 * for its toolbar, first- and last-name input layouts, title, spacer view, progress view and
 * continue button. inflate builds the tree from the layout resource and passes it to bind, or bind
 * can wrap a tree inflated elsewhere. bind resolves each child by id, wraps the toolbar in a
 * nested binding, and returns an instance only if all lookups succeed. Otherwise it throws, naming
 * the id that failed.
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

public final class MciFragmentSignupUserDataBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind also exposes the same object as constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * This is the root view itself cast to ConstraintLayout, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressView progressView;

  /**
   * This is typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View spaceView;

  /**
   * Found under R.id.testLastName; the field name matches that id exactly, so renaming one
   * requires renaming the other.
   */
  @NonNull
  public final TextInputLayout testLastName;

  @NonNull
  public final TextInputLayout textFirstName;

  @NonNull
  public final TextView textTitle;

  private MciFragmentSignupUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull MaterialButton buttonContinue, @NonNull ConstraintLayout constraintLayout,
      @NonNull ProgressView progressView, @NonNull View spaceView,
      @NonNull TextInputLayout testLastName, @NonNull TextInputLayout textFirstName,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.constraintLayout = constraintLayout;
    this.progressView = progressView;
    this.spaceView = spaceView;
    this.testLastName = testLastName;
    this.textFirstName = textFirstName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentSignupUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentSignupUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attachment is done separately so
    // both inflate paths end in bind.
    View root = inflater.inflate(R.layout.mci_fragment_signup_user_data, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentSignupUserDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Wraps the found toolbar view; checks on the toolbar's own children happen inside
      // MciToolbarNewDefaultBinding.bind.
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(appBarLayout);

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The cast sits after the buttonContinue check, so if the root is not a ConstraintLayout and
      // buttonContinue is also missing, the missing-id NullPointerException is thrown first;
      // otherwise this throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.testLastName;
      TextInputLayout testLastName = ViewBindings.findChildViewById(rootView, id);
      if (testLastName == null) {
        break missingId;
      }

      id = R.id.textFirstName;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException, not the missing-id error.
      TextInputLayout textFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textFirstName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast a second time, so the private root and the constraintLayout field refer
      // to the same object.
      return new MciFragmentSignupUserDataBinding((ConstraintLayout) rootView, binding_appBarLayout,
          buttonContinue, constraintLayout, progressView, spaceView, testLastName, textFirstName,
          textTitle);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:type/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
