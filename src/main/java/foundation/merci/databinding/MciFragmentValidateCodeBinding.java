/*
 * Binds the code-validation screen: six CustomEditText fields, a ProgressView, resend, solve and
 * verify buttons, title, issue and timer texts, and an included toolbar exposed through its own
 * MciToolbarWhiteLabelBinding. inflate inflates the layout and passes its root to bind, which
 * searches for each child once in a fixed order. It stops at the first missing one with an
 * exception naming its id. The included toolbar is resolved first and bound through that class's
 * own bind before the remaining children are searched.
 */
package foundation.merci.databinding;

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

import foundation.merci.R;
import foundation.merci.external.ui.CustomEditText;
import foundation.merci.external.ui.ProgressView;

public final class MciFragmentValidateCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view: bind finds the included layout's root by id and wraps it
   * with MciToolbarWhiteLabelBinding.bind.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding appBarLayout;

  /**
   * Same object as the root, since both fields receive the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * editText0 through editText5 are six separate fields, and bind looks up and checks each one on
   * its own.
   */
  @NonNull
  public final CustomEditText editText0;

  @NonNull
  public final CustomEditText editText1;

  @NonNull
  public final CustomEditText editText2;

  @NonNull
  public final CustomEditText editText3;

  @NonNull
  public final CustomEditText editText4;

  @NonNull
  public final CustomEditText editText5;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final MaterialButton solveButton;

  @NonNull
  public final TextView textSMSIssue;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final MaterialButton verifyButton;

  private MciFragmentValidateCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarWhiteLabelBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull CustomEditText editText0,
      @NonNull CustomEditText editText1, @NonNull CustomEditText editText2,
      @NonNull CustomEditText editText3, @NonNull CustomEditText editText4,
      @NonNull CustomEditText editText5, @NonNull ProgressView progressView,
      @NonNull MaterialButton resendButton, @NonNull MaterialButton solveButton,
      @NonNull TextView textSMSIssue, @NonNull TextView textTitle, @NonNull TextView timerTextView,
      @NonNull MaterialButton verifyButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.editText0 = editText0;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.progressView = progressView;
    this.resendButton = resendButton;
    this.solveButton = solveButton;
    this.textSMSIssue = textSMSIssue;
    this.textTitle = textTitle;
    this.timerTextView = timerTextView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentValidateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the layout params. The
    // explicit addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mci_fragment_validate_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentValidateCodeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the code after the block reads it to name the absent
    // view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // The toolbar check comes first, so a layout lacking it reports R.id.appBarLayout even if
      // other views are also absent.
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs the toolbar binding's own bind on the found view. Anything it throws is not caught
      // here and leaves this method before the remaining children are searched.
      MciToolbarWhiteLabelBinding binding_appBarLayout = MciToolbarWhiteLabelBinding.bind(appBarLayout);

      // The cast comes after the toolbar binding, so a wrong root type is reported only once the
      // toolbar has been found and bound.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.editText0;
      CustomEditText editText0 = ViewBindings.findChildViewById(rootView, id);
      if (editText0 == null) {
        break missingId;
      }

      id = R.id.editText1;
      CustomEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      CustomEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      CustomEditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText4;
      CustomEditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      // For example, if editText0 to editText4 are found but editText5 is not, the throw names
      // R.id.editText5, and progressView onward are never searched.
      id = R.id.editText5;
      CustomEditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.resendButton;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.solveButton;
      MaterialButton solveButton = ViewBindings.findChildViewById(rootView, id);
      if (solveButton == null) {
        break missingId;
      }

      id = R.id.textSMSIssue;
      TextView textSMSIssue = ViewBindings.findChildViewById(rootView, id);
      if (textSMSIssue == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // rootView and constraintLayout both receive the same cast root, and appBarLayout receives
      // the nested binding rather than the raw view.
      return new MciFragmentValidateCodeBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, editText0, editText1, editText2, editText3, editText4, editText5,
          progressView, resendButton, solveButton, textSMSIssue, textTitle, timerTextView,
          verifyButton);
    }
    // getResourceName maps the saved int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
