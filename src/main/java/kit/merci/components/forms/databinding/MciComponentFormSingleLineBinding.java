/*
 * Binds the single-line form layout, a title, a subtitle and a bottom line, to final typed fields.
 * inflate creates the views and hands the root to bind. bind looks up the three children in order
 * and either builds the binding or throws a NullPointerException naming the first absent id.
 * Callers use getRoot to place the layout and the public fields to set text.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

public final class MciComponentFormSingleLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private MciComponentFormSingleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentFormSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built without a parent's layout params.
    // Adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentFormSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root, which bind
    // needs. parent is still passed so the root gets layout params, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mci_component_form_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentFormSingleLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it identifies exactly the child that
    // was missing. For example, a layout without subtitleView reports that id and never looks up
    // titleView.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This line is reached only when all three lookups found a view. The cast throws
      // ClassCastException if the passed root is not a ConstraintLayout.
      return new MciComponentFormSingleLineBinding((ConstraintLayout) rootView, bottomLine,
          subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
