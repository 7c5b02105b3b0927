package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.databinding.MciToolbarNewDefaultBinding;

import kit.merci.marketplace.R;

/**
 * A view binding class for the layout file R.layout.mci_activity_merchant_list
 */
public final class MciActivityMerchantListBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The appBarLayout view field
   */
  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  /**
   * The noMerchantsContainer view field
   */
  @NonNull
  public final ConstraintLayout noMerchantsContainer;

  /**
   * The noMerchantsIconView view field
   */
  @NonNull
  public final ImageView noMerchantsIconView;

  /**
   * The noMerchantsTextView view field
   */
  @NonNull
  public final TextView noMerchantsTextView;

  /**
   * The noMerchantsTextView2 view field
   */
  @NonNull
  public final TextView noMerchantsTextView2;

  /**
   * The recyclerView view field
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView             The root view
   * @param appBarLayout         The appBarLayout view field
   * @param noMerchantsContainer The noMerchantsContainer view field
   * @param noMerchantsIconView  The noMerchantsIconView view field
   * @param noMerchantsTextView  The noMerchantsTextView view field
   * @param noMerchantsTextView2 The noMerchantsTextView2 view field
   * @param recyclerView         The recyclerView view field
   */
  private MciActivityMerchantListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MciToolbarNewDefaultBinding appBarLayout,
      @NonNull final ConstraintLayout noMerchantsContainer,
      @NonNull final ImageView noMerchantsIconView,
      @NonNull final TextView noMerchantsTextView,
      @NonNull final TextView noMerchantsTextView2,
      @NonNull final RecyclerView recyclerView) {
    // All six fields are final and set only here. The binding never swaps a view after
    // construction.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.noMerchantsContainer = noMerchantsContainer;
    this.noMerchantsIconView = noMerchantsIconView;
    this.noMerchantsTextView = noMerchantsTextView;
    this.noMerchantsTextView2 = noMerchantsTextView2;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Method to inflate a view binding from a given layout inflater.
   *
   * @param inflater An instance of {@link LayoutInflater} object.
   * @return A new view binding
   */
  @NonNull
  public static MciActivityMerchantListBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and attaches nothing.
    return inflate(inflater, null, false);
  }

  /**
   * Method to inflate a view binding from a given layout inflater and a parent view group. It
   * automatically attaches the inflated view to the parent if the given {@link Boolean}
   * attachToParent is true.
   *
   * @param inflater       An instance of {@link LayoutInflater} object.
   * @param parent         The parent view group to which the inflated view should be attached too.
   * @param attachToParent {@link Boolean} value to specify whether the newly created view
   *                       shall be attached to the parent or not.
   * @return A new view binding
   */
  @NonNull
  public static MciActivityMerchantListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is not asked to attach, so the layout root is returned and handed to bind.
    final View view = inflater.inflate(R.layout.mci_activity_merchant_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Method to bind a layout view to its corresponding view binding.
   *
   * @param view A view object which represents the root view of the layout.
   * @return A new view binding
   */
  @NonNull
  public static MciActivityMerchantListBinding bind(@NonNull final View view) {
    int id;
    // Lookups run in this order and stop at the first missing view. id is reassigned before each
    // lookup, so the exception message names the ID that failed rather than an earlier one.
    id = R.id.appBarLayout;
    final View appBarLayoutView = ViewBindings.findChildViewById(view, id);
    if (appBarLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // Nested bind can throw for a view missing inside the toolbar layout, even after its include
    // was found.
    final MciToolbarNewDefaultBinding appBarLayout = MciToolbarNewDefaultBinding.bind(
        appBarLayoutView);

    id = R.id.noMerchantsContainer;
    // Every lookup starts from the root view, so the icon and text views are found whether or not
    // they sit inside this container.
    final ConstraintLayout noMerchantsContainer = ViewBindings.findChildViewById(view, id);
    if (noMerchantsContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.noMerchantsIconView;
    // The result is cast to the declared type. If a view of another class carries this ID, a
    // ClassCastException occurs instead of the missing-view exception.
    final ImageView noMerchantsIconView = ViewBindings.findChildViewById(view, id);
    if (noMerchantsIconView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.noMerchantsTextView;
    final TextView noMerchantsTextView = ViewBindings.findChildViewById(view, id);
    if (noMerchantsTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.noMerchantsTextView2;
    final TextView noMerchantsTextView2 = ViewBindings.findChildViewById(view, id);
    if (noMerchantsTextView2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.recyclerView;
    final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The root cast runs last, after all six children were found. A wrong root type therefore
    // surfaces only once every ID resolves.
    return new MciActivityMerchantListBinding((ConstraintLayout) view, appBarLayout, noMerchantsContainer, noMerchantsIconView, noMerchantsTextView, noMerchantsTextView2, recyclerView );
  }
}
