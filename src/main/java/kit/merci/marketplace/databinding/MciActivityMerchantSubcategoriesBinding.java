package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.databinding.MciToolbarNewDefaultBinding;

import kit.merci.marketplace.R;

/**
 * A view binding class for the layout file R.layout.mci_activity_merchant_subcategories
 */
public final class MciActivityMerchantSubcategoriesBinding implements ViewBinding {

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
   * The recyclerView view field
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView     The root view
   * @param appBarLayout The appBarLayout view field
   * @param recyclerView The recyclerView view field
   */
  private MciActivityMerchantSubcategoriesBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MciToolbarNewDefaultBinding appBarLayout,
      @NonNull final RecyclerView recyclerView) {
    // Fields are final and set only here, so the binding never changes which views it holds.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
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
  public static MciActivityMerchantSubcategoriesBinding inflate(
      @NonNull final LayoutInflater inflater) {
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
  public static MciActivityMerchantSubcategoriesBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root and is passed straight
    // to bind.
    final View view = inflater.inflate(R.layout.mci_activity_merchant_subcategories, parent,
        false);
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
  public static MciActivityMerchantSubcategoriesBinding bind(@NonNull final View view) {
    int id;
    id = R.id.appBarLayout;
    // The search covers all descendants. The included toolbar is returned as its root view and
    // then bound separately.
    final View appBarLayoutView = ViewBindings.findChildViewById(view, id);
    if (appBarLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // Nested bind can throw for a view missing inside the toolbar layout.
    final MciToolbarNewDefaultBinding appBarLayout = MciToolbarNewDefaultBinding.bind(
        appBarLayoutView);

    id = R.id.recyclerView;
    final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only after
    // both children were found.
    return new MciActivityMerchantSubcategoriesBinding((ConstraintLayout) view, appBarLayout, recyclerView );
  }
}
