/*
 * Wraps the bottom sheet layout's root ConstraintLayout and holds typed references to its title,
 * subtitle, message, image and button views, so callers can reach them without repeated lookups.
 * Callers either use inflate, which inflates the layout and passes the result to bind, or call
 * bind directly on a view that already holds this layout. bind resolves each child by id once.
 * Every child except the barrier must be present, and the first one found missing ends binding
 * with an exception naming it.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import foundation.merci.R;

public final class MciBottomSheetDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with the barrier id, because bind skips the presence check
   * for this field alone.
   */
  @Nullable
  public final Barrier barrier;

  /**
   * Same object as rootView, since bind stores the root view cast to ConstraintLayout in both.
   */
  @NonNull
  public final ConstraintLayout bottomSheetConstraintLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView helperView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final MaterialButton supportButton;

  @NonNull
  public final MaterialButton textButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView whiteView;

  private MciBottomSheetDefaultBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrier, @NonNull ConstraintLayout bottomSheetConstraintLayout,
      @NonNull MaterialButton button, @NonNull ImageView helperView,
      @NonNull TextView messageTextView, @NonNull MaterialButton secondaryButton,
      @NonNull TextView subtitleTextView, @NonNull MaterialButton supportButton,
      @NonNull MaterialButton textButton, @NonNull TextView titleTextView,
      @NonNull ImageView whiteView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
    this.button = button;
    this.helperView = helperView;
    this.messageTextView = messageTextView;
    this.secondaryButton = secondaryButton;
    this.subtitleTextView = subtitleTextView;
    this.supportButton = supportButton;
    this.textButton = textButton;
    this.titleTextView = titleTextView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciBottomSheetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciBottomSheetDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching lazily lets the inflater build layout params from the parent
    // and leaves attachment to the explicit addView below. That call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mci_bottom_sheet_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciBottomSheetDefaultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // The barrier is optional and may be absent from the layout.
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);

      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-view check.
      ConstraintLayout bottomSheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      // Each break leaves the labeled block and falls through to the throw below. For example, if
      // button is found but helperView is not, id is R.id.helperView when the exception is built,
      // and the later views are never searched.
      if (button == null) {
        break missingId;
      }

      id = R.id.helperView;
      ImageView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.supportButton;
      MaterialButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.textButton;
      MaterialButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      ImageView whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      return new MciBottomSheetDefaultBinding((ConstraintLayout) rootView, barrier,
          bottomSheetConstraintLayout, button, helperView, messageTextView, secondaryButton,
          subtitleTextView, supportButton, textButton, titleTextView, whiteView);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
