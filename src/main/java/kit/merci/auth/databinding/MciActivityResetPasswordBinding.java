/*
 * Binds the mci_activity_reset_password layout, a ConstraintLayout root holding an overlay view, a
 * FrameLayout and a FragmentContainerView. inflate builds the tree and always routes through bind,
 * which looks up the three children in a fixed order and stops at the first one absent. A binding
 * is built only when all three are found; otherwise a NullPointerException names the missing id.
 */
package kit.merci.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.auth.R;

public final class MciActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fullscreenOverlayView;

  @NonNull
  public final FrameLayout homeSecondaryNavHostFragment;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private MciActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fullscreenOverlayView, @NonNull FrameLayout homeSecondaryNavHostFragment,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.fullscreenOverlayView = fullscreenOverlayView;
    this.homeSecondaryNavHostFragment = homeSecondaryNavHostFragment;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityResetPasswordBinding bind(@NonNull View rootView) {
    // missing resource IDs
    int id;
    // Checks run overlay, FrameLayout, then container; because id is overwritten before each
    // lookup, a layout lacking both homeSecondaryNavHostFragment and navHostFragment is reported
    // as missing homeSecondaryNavHostFragment only.
    missingId: {
      id = R.id.fullscreenOverlayView;
      View fullscreenOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlayView == null) {
        break missingId;
      }

      id = R.id.homeSecondaryNavHostFragment;
      // findChildViewById is generic, so a view of a different class stored under this id would
      // throw ClassCastException at this assignment rather than returning null.
      FrameLayout homeSecondaryNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondaryNavHostFragment == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails here even after
      // every child was found.
      return new MciActivityResetPasswordBinding((ConstraintLayout) rootView,
          fullscreenOverlayView, homeSecondaryNavHostFragment, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
