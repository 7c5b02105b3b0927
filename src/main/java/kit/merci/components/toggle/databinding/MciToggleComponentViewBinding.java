/*
 * Inflates or wraps the mci_toggle_component_view layout and exposes three required MaterialButton
 * children, mainButton, periodButton and valueButton, with the root typed as ConstraintLayout.
 * Each inflate overload hands the inflated view to bind. bind checks the ids in that order and
 * either constructs the binding or throws a NullPointerException naming the first absent id.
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

public final class MciToggleComponentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialButton periodButton;

  @NonNull
  public final MaterialButton valueButton;

  private MciToggleComponentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mainButton, @NonNull MaterialButton periodButton,
      @NonNull MaterialButton valueButton) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.periodButton = periodButton;
    this.valueButton = valueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToggleComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the only call pattern in which a null parent is
    // allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciToggleComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_toggle_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToggleComponentViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // If all three lookups succeed, the return leaves the block; a break from any check skips
    // construction, so a partially filled binding never exists.
    missingId: {
      id = R.id.mainButton;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.periodButton;
      MaterialButton periodButton = ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.valueButton;
      MaterialButton valueButton = ViewBindings.findChildViewById(rootView, id);
      if (valueButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new MciToggleComponentViewBinding((ConstraintLayout) rootView, mainButton,
          periodButton, valueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
