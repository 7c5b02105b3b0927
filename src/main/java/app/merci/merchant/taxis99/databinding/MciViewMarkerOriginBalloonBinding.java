/*
 * Binds a LinearLayout root to six typed children: a ConstraintLayout container, three image views
 * and two text views. Both inflate overloads produce the root and delegate to bind. bind looks up
 * the children in declaration order and returns a binding only when every lookup succeeds, so each
 * public field is non-null. The first absent child aborts bind with a NullPointerException
 * carrying its resource name, and the children after it are not searched.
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

public final class MciViewMarkerOriginBalloonBinding implements ViewBinding {
  /**
   * Unlike the destination balloon binding, the root here is a LinearLayout and
   * markerContainerBalloon is a ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerBalloonBgView;

  @NonNull
  public final ConstraintLayout markerContainerBalloon;

  @NonNull
  public final ImageView markerImageChevron;

  @NonNull
  public final ImageView markerImagePin;

  @NonNull
  public final TextView markerTextAddress;

  @NonNull
  public final TextView markerTextTime;

  private MciViewMarkerOriginBalloonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView markerBalloonBgView, @NonNull ConstraintLayout markerContainerBalloon,
      @NonNull ImageView markerImageChevron, @NonNull ImageView markerImagePin,
      @NonNull TextView markerTextAddress, @NonNull TextView markerTextTime) {
    this.rootView = rootView;
    this.markerBalloonBgView = markerBalloonBgView;
    this.markerContainerBalloon = markerContainerBalloon;
    this.markerImageChevron = markerImageChevron;
    this.markerImagePin = markerImagePin;
    this.markerTextAddress = markerTextAddress;
    this.markerTextTime = markerTextTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciViewMarkerOriginBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout params, so the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciViewMarkerOriginBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root rather than the parent, and the
    // parent contributes only layout params. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.mci_view_marker_origin_balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciViewMarkerOriginBalloonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out with id still set to the view being sought, and
    // the code below reports it. Example: if the first four children are found but
    // markerTextAddress is absent, the message names markerTextAddress, and markerTextTime is
    // never looked up.
    missingId: {
      id = R.id.markerBalloonBgView;
      ImageView markerBalloonBgView = ViewBindings.findChildViewById(rootView, id);
      if (markerBalloonBgView == null) {
        break missingId;
      }

      id = R.id.markerContainerBalloon;
      // A view under this id that is not a ConstraintLayout throws ClassCastException here instead
      // of reaching the missing-view path.
      ConstraintLayout markerContainerBalloon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.markerTextTime;
      TextView markerTextTime = ViewBindings.findChildViewById(rootView, id);
      if (markerTextTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new MciViewMarkerOriginBalloonBinding((LinearLayout) rootView, markerBalloonBgView,
          markerContainerBalloon, markerImageChevron, markerImagePin, markerTextAddress,
          markerTextTime);
    }
    // getResourceName yields the id as package:type/entry text and throws
    // Resources.NotFoundException when the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
