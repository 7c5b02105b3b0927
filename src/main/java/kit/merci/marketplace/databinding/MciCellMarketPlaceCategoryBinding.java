package kit.merci.marketplace.databinding;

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

import kit.merci.marketplace.R;

/**
 * A view binding class for the layout file R.layout.mci_cell_market_place_category
 */
public final class MciCellMarketPlaceCategoryBinding implements ViewBinding {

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
   * The categoryButtonContainer view field
   */
  @NonNull
  public final ConstraintLayout categoryButtonContainer;

  /**
   * The nameTextView view field
   */
  @NonNull
  public final TextView nameTextView;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView                The root view
   * @param button                  The button view field
   * @param categoryButtonContainer The categoryButtonContainer view field
   * @param nameTextView            The nameTextView view field
   */
  private MciCellMarketPlaceCategoryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView button,
      @NonNull final ConstraintLayout categoryButtonContainer,
      @NonNull final TextView nameTextView) {
    // Fields are final and set once, so the cell binding always holds these views.
    this.rootView = rootView;
    this.button = button;
    this.categoryButtonContainer = categoryButtonContainer;
    this.nameTextView = nameTextView;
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
  public static MciCellMarketPlaceCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static MciCellMarketPlaceCategoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so bind always receives the cell root.
    final View view = inflater.inflate(R.layout.mci_cell_market_place_category, parent, false);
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
  public static MciCellMarketPlaceCategoryBinding bind(@NonNull final View view) {
    int id;
    id = R.id.button;
    // button must be an ImageView. A different view class under this ID throws ClassCastException.
    final ImageView button = ViewBindings.findChildViewById(view, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The resource ID is snake_case while the field is camelCase. A missing-view message shows the
    // resource name category_button_container, not the field name.
    id = R.id.category_button_container;
    final ConstraintLayout categoryButtonContainer = ViewBindings.findChildViewById(view, id);
    if (categoryButtonContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.nameTextView;
    final TextView nameTextView = ViewBindings.findChildViewById(view, id);
    if (nameTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The root cast comes after all three lookups. A wrong root type throws ClassCastException.
    return new MciCellMarketPlaceCategoryBinding((ConstraintLayout) view, button, categoryButtonContainer, nameTextView );
  }
}
