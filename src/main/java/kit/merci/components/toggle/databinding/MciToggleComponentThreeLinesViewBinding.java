/*
 * Inflates or wraps the mci_toggle_component_three_lines_view layout and exposes its four
 * MaterialButton children as final fields, with the root typed as ConstraintLayout. The inflate
 * overloads lead to bind. bind resolves bottomTextButton, mainButton, topTextButton and
 * valueButton in that order and builds the binding only if none is missing.
 */
package kit.merci.components.toggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.components.toggle.R;

public final class MciToggleComponentThreeLinesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bottomTextButton;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialButton topTextButton;

  @NonNull
  public final MaterialButton valueButton;

  /**
   * Private, so instances come only from bind once all four buttons are resolved.
   */
  private MciToggleComponentThreeLinesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bottomTextButton, @NonNull MaterialButton mainButton,
      @NonNull MaterialButton topTextButton, @NonNull MaterialButton valueButton) {
    this.rootView = rootView;
    this.bottomTextButton = bottomTextButton;
    this.mainButton = mainButton;
    this.topTextButton = topTextButton;
    this.valueButton = valueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToggleComponentThreeLinesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciToggleComponentThreeLinesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attachment is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mci_toggle_component_three_lines_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToggleComponentThreeLinesViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: if bottomTextButton and mainButton resolve but topTextButton does not, the break
    // leaves id at R.id.topTextButton, valueButton is never searched, and the exception names
    // topTextButton.
    missingId: {
      id = R.id.bottomTextButton;
      MaterialButton bottomTextButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextButton == null) {
        break missingId;
      }

      id = R.id.mainButton;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.topTextButton;
      MaterialButton topTextButton = ViewBindings.findChildViewById(rootView, id);
      if (topTextButton == null) {
        break missingId;
      }

      id = R.id.valueButton;
      MaterialButton valueButton = ViewBindings.findChildViewById(rootView, id);
      if (valueButton == null) {
        break missingId;
      }

      return new MciToggleComponentThreeLinesViewBinding((ConstraintLayout) rootView,
          bottomTextButton, mainButton, topTextButton, valueButton);
    }
    // getResourceName converts the failing id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
