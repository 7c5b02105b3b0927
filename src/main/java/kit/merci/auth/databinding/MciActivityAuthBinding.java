/*
 * Wraps the root ConstraintLayout of the mci_activity_auth layout so callers can either inflate it
 * or adopt an already inflated view; no child views are looked up, so the binding only carries its
 * root.
 */
package kit.merci.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kit.merci.auth.R;

public final class MciActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MciActivityAuthBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_activity_auth, parent, false);
    // A true attachToParent needs a non-null parent for addView; inflating with attach false still
    // lets the parent supply layout params, and the single attach happens here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityAuthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other view type makes this cast throw
    // ClassCastException.
    return new MciActivityAuthBinding((ConstraintLayout) rootView);
  }
}
