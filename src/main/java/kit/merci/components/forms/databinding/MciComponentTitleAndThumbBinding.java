/*
 * Binds the title-and-thumb row layout: a chevron image, an icon, a line and a title text view
 * under a ConstraintLayout root. inflate builds the tree and forwards the root to bind. bind finds
 * each of the four children in order and builds the immutable binding. It throws a
 * NullPointerException naming the first id that is not found.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

public final class MciComponentTitleAndThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, while iconView is an AppCompatImageView. The lookup in bind
   * casts to these exact types, so the layout's views must match them.
   */
  @NonNull
  public final ImageView chevronView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleView;

  private MciComponentTitleAndThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronView, @NonNull AppCompatImageView iconView, @NonNull View line,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.chevronView = chevronView;
    this.iconView = iconView;
    this.line = line;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentTitleAndThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the caller receives a detached root built
    // without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentTitleAndThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mci_component_title_and_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentTitleAndThumbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id still set to the failed id. For example, a missing line
    // view skips the titleView lookup and yields a message naming line.
    missingId: {
      id = R.id.chevronView;
      ImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all four children were found. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new MciComponentTitleAndThumbBinding((ConstraintLayout) rootView, chevronView, iconView,
          line, titleView);
    }
    // Resolves the failed id to its resource name for the message, so a binding with a missing
    // child is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
