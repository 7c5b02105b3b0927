/*
 * Holds typed references to the views of the mci_fragment_voucher_v2 layout, whose root must be a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated tree to bind. Both paths end in bind, which looks up each required
 * child by id, wraps the toolbar subtree in its own MciToolbarVoucherHome2Binding, and passes
 * every reference to the private constructor. Once built, the object exposes only final fields and
 * getRoot, so the references stay fixed for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import foundation.merci.external.ui.ProgressView;

import kit.merci.marketplace.R;
import kit.merci.marketplace.ui.EllipsizingTextView;

public final class MciFragmentVoucherV2Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; the public coordinatorLayout field points at this same
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the included toolbar. bind builds it from the view with id appToolbar, so
   * callers reach the title through it rather than through a plain view reference.
   */
  @NonNull
  public final MciToolbarVoucherHome2Binding appToolbar;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView compressTextButton;

  /**
   * Not looked up by id: bind fills it with the root itself cast to CoordinatorLayout, so it is
   * the same instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EllipsizingTextView descTextView;

  @NonNull
  public final TextView expandTextButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final Button historyButton2;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView merchantTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View overlayView2;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectValueLabel;

  @NonNull
  public final Button storesButton;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final View textContainer;

  /**
   * Only reachable through bind, which has already checked every argument against null, so no
   * field of a constructed binding is null.
   */
  private MciFragmentVoucherV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MciToolbarVoucherHome2Binding appToolbar,
      @NonNull ImageView bannerImageView, @NonNull ConstraintLayout bottomContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView compressTextButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EllipsizingTextView descTextView, @NonNull TextView expandTextButton,
      @NonNull Button historyButton, @NonNull Button historyButton2,
      @NonNull ImageView iconImageView, @NonNull View line, @NonNull TextView merchantTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull View overlayView,
      @NonNull View overlayView2, @NonNull MaterialButton primaryButton,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectValueLabel, @NonNull Button storesButton,
      @NonNull Barrier textBarrier, @NonNull View textContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appToolbar = appToolbar;
    this.bannerImageView = bannerImageView;
    this.bottomContainer = bottomContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.compressTextButton = compressTextButton;
    this.coordinatorLayout = coordinatorLayout;
    this.descTextView = descTextView;
    this.expandTextButton = expandTextButton;
    this.historyButton = historyButton;
    this.historyButton2 = historyButton2;
    this.iconImageView = iconImageView;
    this.line = line;
    this.merchantTextView = merchantTextView;
    this.nestedScrollView = nestedScrollView;
    this.overlayView = overlayView;
    this.overlayView2 = overlayView2;
    this.primaryButton = primaryButton;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.selectValueLabel = selectValueLabel;
    this.storesButton = storesButton;
    this.textBarrier = textBarrier;
    this.textContainer = textContainer;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached tree; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static MciFragmentVoucherV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so a non-null parent is still used to build the
   * root's layout parameters, then adds the root by hand if asked. attachToParent may only be true
   * with a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static MciFragmentVoucherV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_fragment_voucher_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from mci_fragment_voucher_v2, whether it was inflated here or
   * elsewhere. Each required child is looked up in turn, and the first one not found ends the
   * labelled block and leads to a NullPointerException naming that id. A root that is not a
   * CoordinatorLayout fails with ClassCastException once the lookups reach the cast.
   */
  @NonNull
  public static MciFragmentVoucherV2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before every lookup, so after a break
    // it names exactly the view that was missing.
    int id;
    // Leaving this block by break is the only way to reach the throw below; normal completion
    // returns from inside it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Binding the include here means its own check for toolbarTitle runs before the remaining
      // lookups. A title missing inside the toolbar is therefore reported by
      // MciToolbarVoucherHome2Binding.bind, not by this method.
      MciToolbarVoucherHome2Binding binding_appToolbar = MciToolbarVoucherHome2Binding.bind(appToolbar);

      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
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

      // The root itself becomes the coordinatorLayout field, so this field needs no id lookup or
      // null check.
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
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.historyButton2;
      Button historyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (historyButton2 == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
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

      id = R.id.selectValueLabel;
      TextView selectValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectValueLabel == null) {
        break missingId;
      }

      id = R.id.storesButton;
      Button storesButton = ViewBindings.findChildViewById(rootView, id);
      if (storesButton == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper rather than a drawn widget, but it is still looked
      // up and checked like every other view.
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

      // Reached only when all lookups succeeded. rootView is cast again here, giving the same
      // object as coordinatorLayout.
      return new MciFragmentVoucherV2Binding((CoordinatorLayout) rootView, appBarLayout,
          binding_appToolbar, bannerImageView, bottomContainer, collapsingToolbarLayout,
          compressTextButton, coordinatorLayout, descTextView, expandTextButton, historyButton,
          historyButton2, iconImageView, line, merchantTextView, nestedScrollView, overlayView,
          overlayView2, primaryButton, progressView, recyclerView, selectValueLabel, storesButton,
          textBarrier, textContainer);
    }
    // Example: if bannerImageView is absent, id still holds R.id.bannerImageView. getResourceName
    // turns it into the package:id/bannerImageView form, and the exception message is "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
