package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

/**
 * A view binding class for the layout file R.layout.mci_activity_market_place_store
 */
public final class MciActivityMarketPlaceStoreBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constraintLayout view field
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The navHostFragment view field
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView         The root view
   * @param constraintLayout The constraintLayout view field
   * @param navHostFragment  The navHostFragment view field
   */
  private MciActivityMarketPlaceStoreBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout constraintLayout,
      @NonNull final FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    // constraintLayout and rootView are the same object, because bind passes view for both.
    this.constraintLayout = constraintLayout;
    this.navHostFragment = navHostFragment;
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
  public static MciActivityMarketPlaceStoreBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static MciActivityMarketPlaceStoreBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root itself.
    final View view = inflater.inflate(R.layout.mci_activity_market_place_store, parent, false);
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
  public static MciActivityMarketPlaceStoreBinding bind(@NonNull final View view) {
    int id;
    // Unlike the other bindings, the cast comes before any lookup. A root of the wrong type fails
    // with ClassCastException even when navHostFragment is also missing.
    final ConstraintLayout constraintLayout = (ConstraintLayout) view;

    id = R.id.navHostFragment;
    final FragmentContainerView navHostFragment = ViewBindings.findChildViewById(view, id);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // view is cast again here, so the first two arguments refer to one object.
    return new MciActivityMarketPlaceStoreBinding((ConstraintLayout) view, constraintLayout, navHostFragment );
  }
}
