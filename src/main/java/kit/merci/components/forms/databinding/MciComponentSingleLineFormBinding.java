/*
 * Binds the single-line form layout: a chevron image and a text view under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind. bind requires both children and
 * builds the immutable binding, or throws a NullPointerException naming the missing one. Callers
 * reach the views through the public fields and place the layout through getRoot.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

public final class MciComponentSingleLineFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronView;

  @NonNull
  public final TextView fcTextView;

  private MciComponentSingleLineFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronView, @NonNull TextView fcTextView) {
    this.rootView = rootView;
    this.chevronView = chevronView;
    this.fcTextView = fcTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentSingleLineFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the result is detached and its root is built without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentSingleLineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent. Attaching is
    // done explicitly afterwards, and it fails if parent is null.
    View root = inflater.inflate(R.layout.mci_component_single_line_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentSingleLineFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // chevronView is searched before fcTextView. If both are absent, the message names
    // chevronView, because the break leaves id at the first failed lookup.
    missingId: {
      id = R.id.chevronView;
      ImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.fcTextView;
      TextView fcTextView = ViewBindings.findChildViewById(rootView, id);
      if (fcTextView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MciComponentSingleLineFormBinding((ConstraintLayout) rootView, chevronView,
          fcTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
