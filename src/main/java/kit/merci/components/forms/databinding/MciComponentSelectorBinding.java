/*
 * Binds the selector layout, a RecyclerView of items plus a separate shadow view, to typed final
 * fields. inflate builds the tree and passes its root to bind. bind requires both children and
 * fails with a NullPointerException naming whichever one is absent first. getRoot exposes the
 * ConstraintLayout root for adding to a screen or dialog.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

public final class MciComponentSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerSelectorItems;

  @NonNull
  public final View shadowSelectorView;

  private MciComponentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSelectorItems, @NonNull View shadowSelectorView) {
    this.rootView = rootView;
    this.recyclerSelectorItems = recyclerSelectorItems;
    this.shadowSelectorView = shadowSelectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and built without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. parent only shapes
    // layout params, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mci_component_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recyclerSelectorItems is checked first. If both children are missing, the error therefore
    // names recyclerSelectorItems, and shadowSelectorView is never searched.
    missingId: {
      id = R.id.recyclerSelectorItems;
      RecyclerView recyclerSelectorItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectorItems == null) {
        break missingId;
      }

      id = R.id.shadowSelectorView;
      View shadowSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (shadowSelectorView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast here, so a non-ConstraintLayout
      // root throws ClassCastException.
      return new MciComponentSelectorBinding((ConstraintLayout) rootView, recyclerSelectorItems,
          shadowSelectorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
