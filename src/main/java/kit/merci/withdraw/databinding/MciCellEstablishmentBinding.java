/*
 * Binds the mci_cell_establishment layout, whose root is itself a FormHeaderComponent, so the
 * binding holds one view under two names. Both inflate methods delegate to bind, which checks for
 * null and then casts.
 */
package kit.merci.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kit.merci.components.forms.ui.FormHeaderComponent;
import kit.merci.withdraw.R;

public final class MciCellEstablishmentBinding implements ViewBinding {
  @NonNull
  private final FormHeaderComponent rootView;

  /**
   * Points to the same object as rootView, so callers can reach the header component without going
   * through getRoot.
   */
  @NonNull
  public final FormHeaderComponent component;

  private MciCellEstablishmentBinding(@NonNull FormHeaderComponent rootView,
      @NonNull FormHeaderComponent component) {
    this.rootView = rootView;
    this.component = component;
  }

  @Override
  @NonNull
  public FormHeaderComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellEstablishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_cell_establishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellEstablishmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; the root is cast directly, so a layout whose root is not a
    // FormHeaderComponent throws a ClassCastException.
    FormHeaderComponent component = (FormHeaderComponent) rootView;

    return new MciCellEstablishmentBinding((FormHeaderComponent) rootView, component);
  }
}
