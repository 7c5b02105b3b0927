/*
 * View binding for mci_bottom_sheet: a ConstraintLayout root holding a barrier, two image views,
 * three text views and four material buttons. inflate creates the view tree, and bind resolves
 * each child by id in a fixed order, stopping at the first missing one with an exception that
 * names it. A returned binding therefore has all eleven public fields non-null.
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

public final class MciBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * This is the root view itself, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout bottomSheetConstraintLayout;

  @NonNull
  public final ImageView helperView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final MaterialButton supportButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView whiteView;

  private MciBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bottomSheetConstraintLayout, @NonNull ImageView helperView,
      @NonNull TextView messageTextView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleTextView,
      @NonNull MaterialButton supportButton, @NonNull MaterialButton tertiaryButton,
      @NonNull TextView titleTextView, @NonNull ImageView whiteView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
    this.helperView = helperView;
    this.messageTextView = messageTextView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleTextView = subtitleTextView;
    this.supportButton = supportButton;
    this.tertiaryButton = tertiaryButton;
    this.titleTextView = titleTextView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params; when attachToParent is true, the
    // next step adds the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.mci_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciBottomSheetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; breaking out of the labelled block leaves it holding the
    // id that was not found.
    int id;
    missingId: {
      // Ids are checked in this fixed order. If both primaryButton and titleTextView are missing,
      // the error reports primaryButton because it is checked first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // A cast, not a lookup; a root of another type throws ClassCastException here, after barrier
      // has already been found.
      ConstraintLayout bottomSheetConstraintLayout = (ConstraintLayout) rootView;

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

      id = R.id.primaryButton;
      // The lookup result is cast to the assigned type. A view with this id but of another class
      // fails with ClassCastException, not the missing-view error.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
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

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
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

      // rootView is passed twice, once as the root and once as bottomSheetConstraintLayout.
      return new MciBottomSheetBinding((ConstraintLayout) rootView, barrier,
          bottomSheetConstraintLayout, helperView, messageTextView, primaryButton, secondaryButton,
          subtitleTextView, supportButton, tertiaryButton, titleTextView, whiteView);
    }
    // Reached only through a break, and converts the failed numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
