/*
 * Binds the mci_fragment_auth_first_step layout: a ConstraintLayout root with an included toolbar,
 * a continue button, a progress view, a spacer view, two TextInputLayouts and a title. inflate
 * always ends in bind, which checks the children in a fixed order and throws a
 * NullPointerException naming the first id that is absent. The toolbar is exposed as its own
 * MciToolbarWhiteLabelBinding rather than as a view, and constraintLayout is the root itself.
 */
package kit.merci.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;
import foundation.merci.external.ui.ProgressView;

import kit.merci.auth.R;

public final class MciFragmentAuthFirstStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under R.id.appBarLayout, so toolbar children
   * are reached through it rather than through this class.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextInputLayout textCPF;

  @NonNull
  public final TextInputLayout textPhone;

  @NonNull
  public final AppCompatTextView textTitle;

  private MciFragmentAuthFirstStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarWhiteLabelBinding appBarLayout, @NonNull MaterialButton buttonContinue,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressView progressView,
      @NonNull View spaceView, @NonNull TextInputLayout textCPF,
      @NonNull TextInputLayout textPhone, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.constraintLayout = constraintLayout;
    this.progressView = progressView;
    this.spaceView = spaceView;
    this.textCPF = textCPF;
    this.textPhone = textPhone;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentAuthFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentAuthFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_fragment_auth_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentAuthFirstStepBinding bind(@NonNull View rootView) {
    // missing resource IDs
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View _appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (_appBarLayout == null) {
        break missingId;
      }
      // The toolbar view is checked for presence and then handed to
      // MciToolbarWhiteLabelBinding.bind, which runs before any later child is looked up; anything
      // that call throws leaves this method before buttonContinue is checked.
      MciToolbarWhiteLabelBinding binding_appBarLayout = MciToolbarWhiteLabelBinding.bind(_appBarLayout);

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The root is reused as constraintLayout with no lookup, so this field and getRoot refer to
      // the same ConstraintLayout.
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

      // textCPF and textPhone are both TextInputLayouts; a layout missing both is reported as
      // missing textCPF, because that check runs first.
      id = R.id.textCPF;
      TextInputLayout textCPF = ViewBindings.findChildViewById(rootView, id);
      if (textCPF == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextInputLayout textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all seven looked-up views are present; the root is cast again for the
      // rootView argument.
      return new MciFragmentAuthFirstStepBinding((ConstraintLayout) rootView, binding_appBarLayout,
          buttonContinue, constraintLayout, progressView, spaceView, textCPF, textPhone, textTitle);
    }
    // id still holds the last resource tried, which is the missing one, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
