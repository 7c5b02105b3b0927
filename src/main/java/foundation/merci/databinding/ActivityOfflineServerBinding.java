/*
 * View binding for the activity_offline_server layout, with typed references to an image and two
 * text views under a ConstraintLayout root. inflate builds the view tree and then delegates to
 * bind. bind looks up each child by id and throws if any is absent, so a binding exists only when
 * all three children are found.
 */
package foundation.merci.databinding;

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

import foundation.merci.R;

public final class ActivityOfflineServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final TextView offlineSubTitle;

  @NonNull
  public final TextView offlineTitle;

  private ActivityOfflineServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView offlineImage,
      @NonNull TextView offlineSubTitle, @NonNull TextView offlineTitle) {
    this.rootView = rootView;
    // constraintLayout is the root view itself, not a separate child.
    this.constraintLayout = constraintLayout;
    this.offlineImage = offlineImage;
    this.offlineSubTitle = offlineSubTitle;
    this.offlineTitle = offlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params and attaching is
    // done on the next lines. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_offline_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineServerBinding bind(@NonNull View rootView) {
    // id holds the id of the last lookup, so after a break it names the missing child. For
    // example, a layout without offlineSubTitle is reported by that name.
    int id;
    missingId: {
      // The cast assumes the root is a ConstraintLayout; any other root throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.offlineImage;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      id = R.id.offlineSubTitle;
      TextView offlineSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineSubTitle == null) {
        break missingId;
      }

      id = R.id.offlineTitle;
      TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      return new ActivityOfflineServerBinding((ConstraintLayout) rootView, constraintLayout,
          offlineImage, offlineSubTitle, offlineTitle);
    }
    // Turns the failed numeric id into its resource name so the exception message shows which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
