/*
 * Holds typed references to the processing screen's title, subtitle, progress bar, success image
 * and guideline, all found under one ConstraintLayout root. inflate inflates the layout and passes
 * it to bind, and bind can also be called on a view already holding this layout. Each child is
 * looked up once, in a fixed order. The first one missing stops binding with an exception naming
 * that id.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

public final class MciFragmentProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a child, and bind stores the same cast view here and in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, so callers need a cast to reach any subclass-specific methods.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final TextView titleView;

  private MciFragmentProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View guideline,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitleView,
      @NonNull ImageView successImageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.successImageView = successImageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_fragment_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view error can occur.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      // A null lookup jumps past the return to the throw. id still holds R.id.guideline, which the
      // message then names.
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MciFragmentProcessingBinding((ConstraintLayout) rootView, constraintLayout,
          guideline, progressBar, subtitleView, successImageView, titleView);
    }
    // Resolves the last attempted id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
