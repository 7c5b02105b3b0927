/*
 * Binds the toolbar layout R.layout.mci_toolbar_payment_qr, whose root is an AppBarLayout, and
 * resolves a toolbar and two text views under it. bind can run on its own, or inside a larger
 * screen's bind, where it receives the included toolbar view. A missing child stops it with a
 * NullPointerException naming that id. The root doubles as the appBarLayout field.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import kit.merci.offline.payment.R;

public final class MciToolbarPaymentQrBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, so callers may use either.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final TextView toolbarTimeView;

  @NonNull
  public final TextView toolbarTitle;

  private MciToolbarPaymentQrBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar appToolbar,
      @NonNull TextView toolbarTimeView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appToolbar = appToolbar;
    this.toolbarTimeView = toolbarTimeView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToolbarPaymentQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflating so that bind receives the AppBarLayout root. When
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static MciToolbarPaymentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_toolbar_payment_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToolbarPaymentQrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, because child lookup skips the root view. A root
      // of another type fails here with ClassCastException before any id check.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.appToolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      // The resource ids use underscores while the fields are camel case, so toolbar_time_view is
      // stored in toolbarTimeView.
      id = R.id.toolbar_time_view;
      TextView toolbarTimeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTimeView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new MciToolbarPaymentQrBinding((AppBarLayout) rootView, appBarLayout, appToolbar,
          toolbarTimeView, toolbarTitle);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // child, such as the toolbar_title resource if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
