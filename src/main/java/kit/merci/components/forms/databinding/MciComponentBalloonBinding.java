/*
 * Resolves the balloon component's views: two AppCompatImageViews, a Barrier, a MaterialButton,
 * three TextViews and a plain spacer View under a ConstraintLayout root. inflate builds the tree
 * from the layout and hands it to bind; bind can also be called on a tree built elsewhere. Each
 * field is set once in the private constructor and is non-null, because bind throws before
 * construction if any of the eight lookups fails.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.components.forms.R;

/** Simple ViewBinding representing mci_component_balloon.xml */
public final class MciComponentBalloonBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView balloonView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing of its own. It is bound like the
   * other children and must exist in the layout, or bind fails.
   */
  @NonNull public final Barrier barrier;

  @NonNull public final MaterialButton button;

  @NonNull public final AppCompatImageView indicatorView;

  @NonNull public final TextView messageTextView;

  /**
   * Typed as plain View, so only generic View operations are available without a cast.
   */
  @NonNull public final View spaceView;

  @NonNull public final TextView subtitleView;

  @NonNull public final TextView titleView;

  private MciComponentBalloonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView balloonView, @NonNull Barrier barrier,
      @NonNull MaterialButton button, @NonNull AppCompatImageView indicatorView,
      @NonNull TextView messageTextView, @NonNull View spaceView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.balloonView = balloonView;
    this.barrier = barrier;
    this.button = button;
    this.indicatorView = indicatorView;
    this.messageTextView = messageTextView;
    this.spaceView = spaceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added with
    // addView afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.mci_component_balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentBalloonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of field name. If both button and titleView are absent,
    // the message names button, the first one tried, and titleView is never looked up.
    missingId: {
      id = R.id.balloonView;
      AppCompatImageView balloonView = ViewBindings.findChildViewById(rootView, id);
      if (balloonView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      AppCompatImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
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

      // The root is cast only after all eight children are found. A wrong root type combined with
      // a missing child therefore reports the missing id rather than a ClassCastException.
      return new MciComponentBalloonBinding((ConstraintLayout) rootView, balloonView, barrier,
          button, indicatorView, messageTextView, spaceView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
