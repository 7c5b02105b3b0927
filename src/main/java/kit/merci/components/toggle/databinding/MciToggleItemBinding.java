/*
 * Inflates or wraps the mci_toggle_item layout, which holds both a ToggleComponent and a
 * ToggleThreeLinesComponent under a ConstraintLayout root, and exposes both as required final
 * fields. The inflate overloads delegate to bind. bind resolves toggleComponent before
 * toggleThreeLinesComponent and throws a NullPointerException naming the first one not found.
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

import kit.merci.components.toggle.R;
import kit.merci.components.toggle.ui.ToggleComponent;
import kit.merci.components.toggle.ui.ToggleThreeLinesComponent;

public final class MciToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleComponent toggleComponent;

  @NonNull
  public final ToggleThreeLinesComponent toggleThreeLinesComponent;

  /**
   * Both components are stored together, so every item binding holds two views regardless of which
   * one a caller uses.
   */
  private MciToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleComponent toggleComponent,
      @NonNull ToggleThreeLinesComponent toggleThreeLinesComponent) {
    this.rootView = rootView;
    this.toggleComponent = toggleComponent;
    this.toggleThreeLinesComponent = toggleThreeLinesComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToggleItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // findChildViewById is generic, so the lookup result takes the variable's type; a view with a
    // matching id but a different class would fail with ClassCastException at the assignment.
    missingId: {
      id = R.id.toggleComponent;
      ToggleComponent toggleComponent = ViewBindings.findChildViewById(rootView, id);
      if (toggleComponent == null) {
        break missingId;
      }

      id = R.id.toggleThreeLinesComponent;
      ToggleThreeLinesComponent toggleThreeLinesComponent = ViewBindings.findChildViewById(rootView, id);
      if (toggleThreeLinesComponent == null) {
        break missingId;
      }

      return new MciToggleItemBinding((ConstraintLayout) rootView, toggleComponent,
          toggleThreeLinesComponent);
    }
    // Only a break reaches here, so id holds toggleThreeLinesComponent only when toggleComponent
    // was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
