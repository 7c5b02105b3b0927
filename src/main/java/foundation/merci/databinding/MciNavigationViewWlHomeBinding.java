/*
 * Binds the navigation drawer layout whose root is itself a NavigationView, exposing a divider
 * line, the logout row's container, icon and label, and a version label. inflate inflates the
 * layout and passes the root to bind, which searches each child once and throws on the first
 * missing one, naming its id. getRoot and the navigationView field return the same object.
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

import com.google.android.material.navigation.NavigationView;

import foundation.merci.R;

public final class MciNavigationViewWlHomeBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  /**
   * Typed as plain View, because bind checks only that a view with this id exists.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout logoutContainer;

  @NonNull
  public final ImageView logoutIconView;

  @NonNull
  public final TextView logoutLabel;

  /**
   * Holds the root cast to NavigationView rather than a child found by id, so no missing-view
   * check applies to it.
   */
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView versionLabel;

  private MciNavigationViewWlHomeBinding(@NonNull NavigationView rootView, @NonNull View line,
      @NonNull ConstraintLayout logoutContainer, @NonNull ImageView logoutIconView,
      @NonNull TextView logoutLabel, @NonNull NavigationView navigationView,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.line = line;
    this.logoutContainer = logoutContainer;
    this.logoutIconView = logoutIconView;
    this.logoutLabel = logoutLabel;
    this.navigationView = navigationView;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static MciNavigationViewWlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciNavigationViewWlHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mci_navigation_view_wl_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciNavigationViewWlHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        // If line is present but logoutContainer is absent, the break leaves id at
        // R.id.logoutContainer and the later lookups are skipped.
        break missingId;
      }

      id = R.id.logoutContainer;
      ConstraintLayout logoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.logoutIconView;
      ImageView logoutIconView = ViewBindings.findChildViewById(rootView, id);
      if (logoutIconView == null) {
        break missingId;
      }

      id = R.id.logoutLabel;
      TextView logoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (logoutLabel == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing line or logout view is reported before a root
      // that is not a NavigationView could fail the cast, while a missing versionLabel is found
      // only after the cast.
      NavigationView navigationView = (NavigationView) rootView;

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      return new MciNavigationViewWlHomeBinding((NavigationView) rootView, line, logoutContainer,
          logoutIconView, logoutLabel, navigationView, versionLabel);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
