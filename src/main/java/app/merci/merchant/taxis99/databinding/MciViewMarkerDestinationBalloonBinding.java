/*
 * Wraps a ConstraintLayout root whose children include a LinearLayout container, two image views
 * and a text view, and exposes each as a non-null typed field. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing root to bind. bind checks the four ids
 * in a fixed order and only then builds the instance. It stops with a NullPointerException naming
 * the first id it cannot find, so later children are not searched.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

public final class MciViewMarkerDestinationBalloonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a LinearLayout, or bind throws ClassCastException on assignment
   * instead of reporting it missing.
   */
  @NonNull
  public final LinearLayout markerContainerBalloon;

  @NonNull
  public final ImageView markerImageChevron;

  @NonNull
  public final ImageView markerImagePin;

  @NonNull
  public final TextView markerTextAddress;

  private MciViewMarkerDestinationBalloonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout markerContainerBalloon, @NonNull ImageView markerImageChevron,
      @NonNull ImageView markerImagePin, @NonNull TextView markerTextAddress) {
    this.rootView = rootView;
    this.markerContainerBalloon = markerContainerBalloon;
    this.markerImageChevron = markerImageChevron;
    this.markerImagePin = markerImagePin;
    this.markerTextAddress = markerTextAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciViewMarkerDestinationBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no layout params from a container, because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciViewMarkerDestinationBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater returns the new root because
    // attach is false. The explicit addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.mci_view_marker_destination_balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciViewMarkerDestinationBalloonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips construction and carries the current id to the error
    // message below. Example: with markerContainerBalloon and markerImageChevron present but
    // markerImagePin absent, id holds the markerImagePin id, and markerTextAddress is never
    // searched.
    missingId: {
      id = R.id.markerContainerBalloon;
      LinearLayout markerContainerBalloon = ViewBindings.findChildViewById(rootView, id);
      if (markerContainerBalloon == null) {
        break missingId;
      }

      id = R.id.markerImageChevron;
      ImageView markerImageChevron = ViewBindings.findChildViewById(rootView, id);
      if (markerImageChevron == null) {
        break missingId;
      }

      id = R.id.markerImagePin;
      ImageView markerImagePin = ViewBindings.findChildViewById(rootView, id);
      if (markerImagePin == null) {
        break missingId;
      }

      id = R.id.markerTextAddress;
      TextView markerTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (markerTextAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MciViewMarkerDestinationBalloonBinding((ConstraintLayout) rootView,
          markerContainerBalloon, markerImageChevron, markerImagePin, markerTextAddress);
    }
    // getResourceName turns the id into package:type/entry text, or throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
