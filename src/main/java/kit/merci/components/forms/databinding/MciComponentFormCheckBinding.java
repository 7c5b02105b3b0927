/*
 * Binds the form check component layout: a plain bottom line View, an ImageView and a TextView
 * under a ConstraintLayout root. All construction goes through bind, which finds the three
 * children by id. It either returns a binding holding them or throws NullPointerException naming
 * the first one missing.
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

/** Simple ViewBinding representing mci_component_form_check.xml */
public final class MciComponentFormCheckBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Bound as a plain View with no subclass type.
   */
  @NonNull public final View bottomLine;

  @NonNull public final ImageView imageView;

  @NonNull public final TextView textView;

  private MciComponentFormCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentFormCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentFormCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true the root is added by addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mci_component_form_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentFormCheckBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order bottomLine, imageView, textView. id holds the last id tried, so a break
    // reports the view that was missing.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast happens after the lookups; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new MciComponentFormCheckBinding((ConstraintLayout) rootView, bottomLine, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
