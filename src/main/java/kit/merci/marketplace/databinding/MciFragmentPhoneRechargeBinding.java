/*
 * Binds the phone recharge screen's views, under a CoordinatorLayout root, into typed fields for
 * the fragment that shows it. inflate creates the layout and delegates to bind, which finds
 * eighteen children by id in a fixed order and builds the binding only if all are present. One
 * child, the included toolbar, is bound through its own nested binding class, so its inner views
 * are checked as part of this call. If any lookup fails, bind throws a NullPointerException
 * carrying the missing view's resource name, and the views after it are never looked up.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import foundation.merci.external.ui.ProgressView;

import kit.merci.marketplace.R;
import kit.merci.marketplace.ui.EllipsizingTextView;

public final class MciFragmentPhoneRechargeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also exposed as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Material app bar found directly by id as a plain view, unlike appToolbar, which is wrapped in
   * a nested binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the included toolbar layout; bind creates it as soon as the toolbar's root
   * view is found.
   */
  @NonNull
  public final MciToolbarVoucherHome2Binding appToolbar;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView compressTextButton;

  /**
   * Public alias for the root, filled by casting the root view inside bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Description text of the project's EllipsizingTextView type, stored with its concrete class so
   * callers can use its own methods.
   */
  @NonNull
  public final EllipsizingTextView descTextView;

  @NonNull
  public final TextView expandTextButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView merchantTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View overlayView2;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectOperatorLabel;

  /**
   * ConstraintLayout helper found by id like any child view; it is typed as Barrier so callers can
   * use its API directly.
   */
  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final View textContainer;

  /**
   * Takes every view already checked as non-null by bind; the constructor is private, so bind and
   * the inflate overloads are the only ways to get an instance.
   */
  private MciFragmentPhoneRechargeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MciToolbarVoucherHome2Binding appToolbar,
      @NonNull ImageView bannerImageView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView compressTextButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EllipsizingTextView descTextView, @NonNull TextView expandTextButton,
      @NonNull Button historyButton, @NonNull ImageView iconImageView,
      @NonNull TextView merchantTextView, @NonNull NestedScrollView nestedScrollView,
      @NonNull View overlayView, @NonNull View overlayView2, @NonNull ProgressView progressView,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectOperatorLabel,
      @NonNull Barrier textBarrier, @NonNull View textContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appToolbar = appToolbar;
    this.bannerImageView = bannerImageView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.compressTextButton = compressTextButton;
    this.coordinatorLayout = coordinatorLayout;
    this.descTextView = descTextView;
    this.expandTextButton = expandTextButton;
    this.historyButton = historyButton;
    this.iconImageView = iconImageView;
    this.merchantTextView = merchantTextView;
    this.nestedScrollView = nestedScrollView;
    this.overlayView = overlayView;
    this.overlayView2 = overlayView2;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.selectOperatorLabel = selectOperatorLabel;
    this.textBarrier = textBarrier;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.mci_fragment_phone_recharge, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so bind still receives the root; a null parent cannot take this
      // path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentPhoneRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so the code after this block knows which view was missing. The
    // order is fixed: appBarLayout, appToolbar, bannerImageView, collapsingToolbarLayout,
    // compressTextButton, descTextView, expandTextButton, historyButton, iconImageView,
    // merchantTextView, nestedScrollView, overlayView, overlayView2, progressView, recyclerView,
    // selectOperatorLabel, textBarrier, textContainer.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      // The toolbar is first found as a plain View, because the nested binding's bind takes a root
      // view rather than a typed widget.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // A required view missing inside the toolbar makes the nested bind throw here, before the
      // remaining lookups in this method run.
      MciToolbarVoucherHome2Binding binding_appToolbar = MciToolbarVoucherHome2Binding.bind(appToolbar);

      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.compressTextButton;
      TextView compressTextButton = ViewBindings.findChildViewById(rootView, id);
      if (compressTextButton == null) {
        break missingId;
      }

      // The cast sits between lookups and does not touch id; a root of another type throws
      // ClassCastException here, after the first five lookups succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.descTextView;
      EllipsizingTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.expandTextButton;
      TextView expandTextButton = ViewBindings.findChildViewById(rootView, id);
      if (expandTextButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      // Example: if historyButton is absent, the seven lookups before it pass, id holds
      // R.id.historyButton when the block is left, and the ten lookups after it never run.
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.merchantTextView;
      TextView merchantTextView = ViewBindings.findChildViewById(rootView, id);
      if (merchantTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.overlayView2;
      View overlayView2 = ViewBindings.findChildViewById(rootView, id);
      if (overlayView2 == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectOperatorLabel;
      TextView selectOperatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectOperatorLabel == null) {
        break missingId;
      }

      id = R.id.textBarrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.textContainer;
      View textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; that cast cannot fail here because the
      // same cast already succeeded above.
      return new MciFragmentPhoneRechargeBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_appToolbar, bannerImageView, collapsingToolbarLayout, compressTextButton,
          coordinatorLayout, descTextView, expandTextButton, historyButton, iconImageView,
          merchantTextView, nestedScrollView, overlayView, overlayView2, progressView, recyclerView,
          selectOperatorLabel, textBarrier, textContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout child to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
