/*
 * Binds an app bar layout that holds a single toolbar. bind treats the root itself as the
 * AppBarLayout and looks up only the toolbar, throwing a NullPointerException with the toolbar's
 * resource name when it is absent; inflate creates the layout and delegates to bind.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import com.google.android.material.appbar.AppBarLayout;

public final class MciDefaultTaxisToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to it without a lookup.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  private MciDefaultTaxisToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciDefaultTaxisToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciDefaultTaxisToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated AppBarLayout, not the parent, reaches bind; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.mci_default_taxis_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciDefaultTaxisToolbarLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not an AppBarLayout, before the toolbar is looked
    // up.
    AppBarLayout appBar = (AppBarLayout) rootView;

    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the check is inline rather than a labeled block with breaks.
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and appBar are passed the same view, so getRoot() and appBar return one object.
    return new MciDefaultTaxisToolbarLayoutBinding((AppBarLayout) rootView, appBar, toolbar);
  }
}
