/*
 * Wraps the ride screen's layout so callers get typed references to its buttons, text views,
 * images, containers and progress bar instead of looking each one up by id. Both inflate overloads
 * create the layout from its resource and pass the root to bind. bind resolves every required
 * child once and builds a holder whose fields never change; it can also be called directly on a
 * view that was inflated elsewhere. The root must be a ConstraintLayout, and a missing child stops
 * binding with a NullPointerException naming the absent id, so a layout edit that drops or renames
 * a view fails as soon as this screen is bound.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * Holds one final reference per bound view, all set once in the private constructor, which only
 * bind calls.
 */
public final class MciActivityRideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDialogCancel;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final TextView carModelTextView;

  @NonNull
  public final Chip chipView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView driverImageView;

  @NonNull
  public final TextView driverNameTextView;

  @NonNull
  public final ConstraintLayout findingContainer;

  @NonNull
  public final FrameLayout findingContainerBgView;

  @NonNull
  public final ImageView greyImageView;

  @NonNull
  public final MaterialButton plateButton;

  @NonNull
  public final TextView processingTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView taxiImageView;

  @NonNull
  public final MaterialCardView whiteContainer;

  private MciActivityRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonDialogCancel, @NonNull MaterialButton callButton,
      @NonNull TextView carModelTextView, @NonNull Chip chipView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView driverImageView,
      @NonNull TextView driverNameTextView, @NonNull ConstraintLayout findingContainer,
      @NonNull FrameLayout findingContainerBgView, @NonNull ImageView greyImageView,
      @NonNull MaterialButton plateButton, @NonNull TextView processingTextView,
      @NonNull ProgressBar progressBar, @NonNull ImageView taxiImageView,
      @NonNull MaterialCardView whiteContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.buttonCancel = buttonCancel;
    this.buttonDialogCancel = buttonDialogCancel;
    this.callButton = callButton;
    this.carModelTextView = carModelTextView;
    this.chipView = chipView;
    this.constraintLayout = constraintLayout;
    this.driverImageView = driverImageView;
    this.driverNameTextView = driverNameTextView;
    this.findingContainer = findingContainer;
    this.findingContainerBgView = findingContainerBgView;
    this.greyImageView = greyImageView;
    this.plateButton = plateButton;
    this.processingTextView = processingTextView;
    this.progressBar = progressBar;
    this.taxiImageView = taxiImageView;
    this.whiteContainer = whiteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view to place on screen when the binding was inflated without attaching it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static MciActivityRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but attach is always
    // false here: with true, LayoutInflater would return the parent instead of the inflated root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.mci_activity_ride, parent, false);
    // Attaching is done separately, so attachToParent true must come with a non-null parent,
    // otherwise addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityRideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the view that was not
    // found; checks run in field order, so if both callButton and taxiImageView are absent only
    // callButton is reported.
    missingId: {
      id = R.id.bottomContainer;
      // findChildViewById is generic, so the declared type acts as an unchecked cast: a view with
      // this id but of another class throws ClassCastException at this assignment instead of
      // yielding null.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogCancel;
      MaterialButton buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.carModelTextView;
      TextView carModelTextView = ViewBindings.findChildViewById(rootView, id);
      if (carModelTextView == null) {
        break missingId;
      }

      id = R.id.chipView;
      Chip chipView = ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, before the remaining
      // children are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.driverImageView;
      ImageView driverImageView = ViewBindings.findChildViewById(rootView, id);
      if (driverImageView == null) {
        break missingId;
      }

      id = R.id.driverNameTextView;
      TextView driverNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTextView == null) {
        break missingId;
      }

      id = R.id.findingContainer;
      ConstraintLayout findingContainer = ViewBindings.findChildViewById(rootView, id);
      if (findingContainer == null) {
        break missingId;
      }

      id = R.id.findingContainerBgView;
      FrameLayout findingContainerBgView = ViewBindings.findChildViewById(rootView, id);
      if (findingContainerBgView == null) {
        break missingId;
      }

      id = R.id.greyImageView;
      ImageView greyImageView = ViewBindings.findChildViewById(rootView, id);
      if (greyImageView == null) {
        break missingId;
      }

      id = R.id.plateButton;
      MaterialButton plateButton = ViewBindings.findChildViewById(rootView, id);
      if (plateButton == null) {
        break missingId;
      }

      id = R.id.processingTextView;
      TextView processingTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.taxiImageView;
      ImageView taxiImageView = ViewBindings.findChildViewById(rootView, id);
      if (taxiImageView == null) {
        break missingId;
      }

      id = R.id.whiteContainer;
      MaterialCardView whiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups returned non-null, so every argument matches
      // its @NonNull annotation.
      return new MciActivityRideBinding((ConstraintLayout) rootView, bottomContainer, buttonCancel,
          buttonDialogCancel, callButton, carModelTextView, chipView, constraintLayout,
          driverImageView, driverNameTextView, findingContainer, findingContainerBgView,
          greyImageView, plateButton, processingTextView, progressBar, taxiImageView,
          whiteContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the view's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time rather than later at the first use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
