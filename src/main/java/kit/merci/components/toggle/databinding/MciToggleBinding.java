/*
 * Inflates or wraps the mci_toggle layout, whose only required child is a RecyclerView, and
 * exposes it as toggleRecycler beside the ConstraintLayout root. Both inflate overloads pass the
 * new view to bind.
 */
package kit.merci.components.toggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.toggle.R;

public final class MciToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView toggleRecycler;

  private MciToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView toggleRecycler) {
    this.rootView = rootView;
    this.toggleRecycler = toggleRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mci_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToggleBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block, and the null check throws directly, naming
    // the id through its resource name. Otherwise the root is cast to ConstraintLayout, which
    // fails if the layout root is another type.
    int id = R.id.toggleRecycler;
    RecyclerView toggleRecycler = ViewBindings.findChildViewById(rootView, id);
    if (toggleRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MciToggleBinding((ConstraintLayout) rootView, toggleRecycler);
  }
}
