/*
 * Binds the communication-error layout, exposing a title, a subtitle and one MaterialButton under
 * a ConstraintLayout root. inflate inflates the layout and calls bind, which looks up the three
 * children in order and throws on the first missing one, naming its id.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import foundation.merci.R;

public final class MciLayoutCommunicationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton communicationErrorButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private MciLayoutCommunicationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton communicationErrorButton, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.communicationErrorButton = communicationErrorButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciLayoutCommunicationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent there is no attachment and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciLayoutCommunicationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent here, and the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mci_layout_communication_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciLayoutCommunicationErrorBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the throw after the labeled block reports the id that
    // failed.
    int id;
    missingId: {
      id = R.id.communicationErrorButton;
      MaterialButton communicationErrorButton = ViewBindings.findChildViewById(rootView, id);
      // For example, with the button present but subtitleView absent, id is R.id.subtitleView when
      // control reaches the throw, and titleView is never searched.
      if (communicationErrorButton == null) {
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

      // The root is cast only once all three children are found, so a root that is not a
      // ConstraintLayout raises ClassCastException only after the lookups pass.
      return new MciLayoutCommunicationErrorBinding((ConstraintLayout) rootView,
          communicationErrorButton, subtitleView, titleView);
    }
    // Turns the failing int id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
