/*
 * Binds the checkout accounts screen layout to typed fields. These cover title, subtitle and value
 * text, a RecyclerView, a pay MaterialButton, a close image, a BalloonComponent, two progress
 * bars, and three ConstraintLayout Groups for loading, processing and success. Either inflate
 * overload builds the tree and passes its root to bind, which finds every child by id in a fixed
 * order and builds the binding only if all of them exist. The first absent id stops binding with a
 * NullPointerException that names it. The private constructor leaves bind as the only way to
 * obtain an instance.
 */
package kit.merci.checkout_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.checkout_v2.R;
import kit.merci.components.forms.ui.BalloonComponent;

/**
 * All fields are final and filled once by bind. Holding this binding keeps the whole inflated
 * screen tree reachable.
 */
public final class MciFragmentCheckoutAccountsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BalloonComponent balloonComponent;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared as a plain View, so only View members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final View helperView;

  @NonNull
  public final View line;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references when its own
   * visibility changes. This lets loadingGroup, processingGroup and successGroup show or hide a
   * whole set of views with one call.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final ProgressBar primaryProgressBar;

  @NonNull
  public final View primaryProgressBarBackgroundView;

  @NonNull
  public final Group processingGroup;

  @NonNull
  public final ProgressBar processingProgressBar;

  @NonNull
  public final TextView processingSubtitleTextView;

  @NonNull
  public final TextView processingTitleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final Group successGroup;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final TextView successSubtitleTextView;

  @NonNull
  public final TextView successTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final View whiteView;

  /**
   * Private and reached only from bind after all twenty-three lookups have returned non-null; the
   * root fills both rootView and constraintLayout.
   */
  private MciFragmentCheckoutAccountsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BalloonComponent balloonComponent, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull View guideline, @NonNull View helperView,
      @NonNull View line, @NonNull Group loadingGroup, @NonNull MaterialButton payButton,
      @NonNull ProgressBar primaryProgressBar, @NonNull View primaryProgressBarBackgroundView,
      @NonNull Group processingGroup, @NonNull ProgressBar processingProgressBar,
      @NonNull TextView processingSubtitleTextView, @NonNull TextView processingTitleTextView,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleTextView,
      @NonNull Group successGroup, @NonNull ImageView successImageView,
      @NonNull TextView successSubtitleTextView, @NonNull TextView successTitleTextView,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView, @NonNull View whiteView) {
    this.rootView = rootView;
    this.balloonComponent = balloonComponent;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.helperView = helperView;
    this.line = line;
    this.loadingGroup = loadingGroup;
    this.payButton = payButton;
    this.primaryProgressBar = primaryProgressBar;
    this.primaryProgressBarBackgroundView = primaryProgressBarBackgroundView;
    this.processingGroup = processingGroup;
    this.processingProgressBar = processingProgressBar;
    this.processingSubtitleTextView = processingSubtitleTextView;
    this.processingTitleTextView = processingTitleTextView;
    this.recyclerView = recyclerView;
    this.subtitleTextView = subtitleTextView;
    this.successGroup = successGroup;
    this.successImageView = successImageView;
    this.successSubtitleTextView = successSubtitleTextView;
    this.successTitleTextView = successTitleTextView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached screen with no parent, so root layout_ attributes from the XML are not
   * applied against a container.
   */
  @NonNull
  public static MciFragmentCheckoutAccountsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentCheckoutAccountsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind expects, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.mci_fragment_checkout_accounts_v2, parent, false);
    // The view is attached here by hand, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentCheckoutAccountsV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if successGroup and whiteView are
      // both absent, the exception names successGroup, because its lookup runs earlier.
      id = R.id.balloonComponent;
      BalloonComponent balloonComponent = ViewBindings.findChildViewById(rootView, id);
      if (balloonComponent == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this point, after
      // closeButton is checked but before guideline and the later lookups.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.primaryProgressBar;
      ProgressBar primaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgressBar == null) {
        break missingId;
      }

      id = R.id.primaryProgressBarBackgroundView;
      View primaryProgressBarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgressBarBackgroundView == null) {
        break missingId;
      }

      id = R.id.processingGroup;
      Group processingGroup = ViewBindings.findChildViewById(rootView, id);
      if (processingGroup == null) {
        break missingId;
      }

      id = R.id.processingProgressBar;
      ProgressBar processingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (processingProgressBar == null) {
        break missingId;
      }

      id = R.id.processingSubtitleTextView;
      TextView processingSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.processingTitleTextView;
      TextView processingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (processingTitleTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.successGroup;
      Group successGroup = ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.successSubtitleTextView;
      TextView successSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.successTitleTextView;
      TextView successTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // Only reached when no lookup broke out of the block, so every argument here is non-null.
      return new MciFragmentCheckoutAccountsV2Binding((ConstraintLayout) rootView, balloonComponent,
          closeButton, constraintLayout, guideline, helperView, line, loadingGroup, payButton,
          primaryProgressBar, primaryProgressBarBackgroundView, processingGroup,
          processingProgressBar, processingSubtitleTextView, processingTitleTextView, recyclerView,
          subtitleTextView, successGroup, successImageView, successSubtitleTextView,
          successTitleTextView, titleTextView, valueTextView, whiteView);
    }
    // id holds the value from the lookup that failed. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
