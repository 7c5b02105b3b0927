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
 * A view binding class for the layout file R.layout.mci_cell_categories_list
 */
public final class MciCellCategoriesListBinding implements ViewBinding {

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
   * The buttonContainer view field
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * The textView view field
   */
  @NonNull
  public final TextView textView;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView        The root view
   * @param button          The button view field
   * @param buttonContainer The buttonContainer view field
   * @param textView        The textView view field
   */
  private MciCellCategoriesListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView button,
      @NonNull final ConstraintLayout buttonContainer,
      @NonNull final TextView textView) {
    // Fields are final and set only here. A recycled cell keeps these same view references across
    // rebinds.
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.textView = textView;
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
  public static MciCellCategoriesListBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static MciCellCategoriesListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is not asked to attach, so the cell root is returned.
    final View view = inflater.inflate(R.layout.mci_cell_categories_list, parent, false);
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
  public static MciCellCategoriesListBinding bind(@NonNull final View view) {
    int id;
    id = R.id.button;
    // button is declared as an ImageView. A view of another class under this ID throws
    // ClassCastException, not the missing-view exception.
    final ImageView button = ViewBindings.findChildViewById(view, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // Checks stop at the first missing ID. id is reassigned before each lookup, so the message
    // names the one that failed.
    id = R.id.buttonContainer;
    final ConstraintLayout buttonContainer = ViewBindings.findChildViewById(view, id);
    if (buttonContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.textView;
    final TextView textView = ViewBindings.findChildViewById(view, id);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The root cast runs last and throws ClassCastException if the cell root is not a
    // ConstraintLayout.
    return new MciCellCategoriesListBinding((ConstraintLayout) view, button, buttonContainer, textView );
  }
}
