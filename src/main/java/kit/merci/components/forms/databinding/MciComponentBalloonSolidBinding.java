/*
 * Binds the solid balloon layout: two AppCompatImageViews, a plain helper View and one TextView
 * under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind finds the
 * four children by id in the order balloonView, helperView, indicatorView, textView, and returns
 * the binding only when all are present.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

/** Simple ViewBinding representing mci_component_balloon_solid.xml */
public final class MciComponentBalloonSolidBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView balloonView;

  /**
   * Bound as plain View, so no widget-specific type is assumed for it.
   */
  @NonNull public final View helperView;

  @NonNull public final AppCompatImageView indicatorView;

  @NonNull public final TextView textView;

  private MciComponentBalloonSolidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView balloonView, @NonNull View helperView,
      @NonNull AppCompatImageView indicatorView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.balloonView = balloonView;
    this.helperView = helperView;
    this.indicatorView = indicatorView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentBalloonSolidBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the root receives no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentBalloonSolidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_component_balloon_solid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentBalloonSolidBinding bind(@NonNull View rootView) {
    int id;
    // The int id acts as a cursor. It is reassigned before every lookup, so a break leaves it on
    // the child that was not found.
    missingId: {
      id = R.id.balloonView;
      AppCompatImageView balloonView = ViewBindings.findChildViewById(rootView, id);
      if (balloonView == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      AppCompatImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MciComponentBalloonSolidBinding((ConstraintLayout) rootView, balloonView,
          helperView, indicatorView, textView);
    }
    // Error path only. getResourceName converts the id to its full resource name, and the
    // exception carries that name so the failing layout entry can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
