/*
 * Inflates or wraps the mci_component_two_lines_form layout and exposes its four required child
 * views as final fields, with the root typed as ConstraintLayout. Both inflate overloads hand the
 * new view to bind. bind resolves the ids in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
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

public final class MciComponentTwoLinesFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronView;

  @NonNull
  public final View fcGuideline;

  @NonNull
  public final TextView fcTextView;

  @NonNull
  public final TextView fcTextView2;

  private MciComponentTwoLinesFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronView, @NonNull View fcGuideline, @NonNull TextView fcTextView,
      @NonNull TextView fcTextView2) {
    this.rootView = rootView;
    this.chevronView = chevronView;
    this.fcGuideline = fcGuideline;
    this.fcTextView = fcTextView;
    this.fcTextView2 = fcTextView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentTwoLinesFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the inflated root
    // gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentTwoLinesFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_component_two_lines_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentTwoLinesFormBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // fcGuideline is looked up as a plain View, so any view type with that id satisfies it; the
    // cast to ConstraintLayout at construction still requires the root itself to be one.
    missingId: {
      id = R.id.chevronView;
      ImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.fcGuideline;
      View fcGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fcGuideline == null) {
        break missingId;
      }

      id = R.id.fcTextView;
      TextView fcTextView = ViewBindings.findChildViewById(rootView, id);
      if (fcTextView == null) {
        break missingId;
      }

      id = R.id.fcTextView2;
      TextView fcTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (fcTextView2 == null) {
        break missingId;
      }

      return new MciComponentTwoLinesFormBinding((ConstraintLayout) rootView, chevronView,
          fcGuideline, fcTextView, fcTextView2);
    }
    // Reached only through a break, so id is always the one that failed; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
