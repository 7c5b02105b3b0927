package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

/**
 * A view binding class for the layout file R.layout.mci_cell_market_place_favorite_popular
 */
public final class MciCellMarketPlaceFavoritePopularBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button view field
   */
  @NonNull
  public final ImageView button;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView The root view
   * @param button   The button view field
   */
  private MciCellMarketPlaceFavoritePopularBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView button) {
    // Both fields are final and set only here.
    this.rootView = rootView;
    this.button = button;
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
  public static MciCellMarketPlaceFavoritePopularBinding inflate(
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
  public static MciCellMarketPlaceFavoritePopularBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is not asked to attach, so the cell root itself is returned.
    final View view = inflater.inflate(R.layout.mci_cell_market_place_favorite_popular, parent,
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
  public static MciCellMarketPlaceFavoritePopularBinding bind(@NonNull final View view) {
    int id;
    id = R.id.button;
    // This is the only required child. It must exist and be an ImageView, or binding fails with a
    // NullPointerException or ClassCastException respectively.
    final ImageView button = ViewBindings.findChildViewById(view, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new MciCellMarketPlaceFavoritePopularBinding((ConstraintLayout) view, button );
  }
}
