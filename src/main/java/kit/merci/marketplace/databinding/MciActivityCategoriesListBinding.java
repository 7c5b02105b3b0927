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
 * A view binding class for the layout file R.layout.mci_activity_categories_list
 */
public final class MciActivityCategoriesListBinding implements ViewBinding {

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
  private MciActivityCategoriesListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MciToolbarNewDefaultBinding appBarLayout,
      @NonNull final RecyclerView recyclerView) {
    // Fields are final and set only here, so a binding always refers to the views it was built
    // from. Re-inflating or re-binding yields a new binding object.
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
  public static MciActivityCategoriesListBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent nothing is attached. The root's layout_ attributes have no parent to
    // resolve against, so they are not applied.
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
  public static MciActivityCategoriesListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent.
    // Attaching, when asked for, is done by hand below.
    final View view = inflater.inflate(R.layout.mci_activity_categories_list, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws here.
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
  public static MciActivityCategoriesListBinding bind(@NonNull final View view) {
    int id;
    id = R.id.appBarLayout;
    // The lookup searches all descendants of view, not only direct children. For the included
    // toolbar it returns the include's root view, which is then bound separately.
    final View appBarLayoutView = ViewBindings.findChildViewById(view, id);
    if (appBarLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // This nested bind can throw on its own for a view missing inside the toolbar layout.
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
    return new MciActivityCategoriesListBinding((ConstraintLayout) view, appBarLayout, recyclerView );
  }
}
