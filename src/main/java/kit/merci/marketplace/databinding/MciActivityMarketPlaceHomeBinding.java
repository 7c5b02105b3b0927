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
 * A view binding class for the layout file R.layout.mci_activity_market_place_home
 */
public final class MciActivityMarketPlaceHomeBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fragmentContainerView view field
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView              The root view
   * @param fragmentContainerView The fragmentContainerView view field
   */
  private MciActivityMarketPlaceHomeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fragmentContainerView) {
    // Both fields are final and set once, so the binding keeps pointing at these exact views.
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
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
  public static MciActivityMarketPlaceHomeBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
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
  public static MciActivityMarketPlaceHomeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is always the layout root.
    final View view = inflater.inflate(R.layout.mci_activity_market_place_home, parent, false);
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
  public static MciActivityMarketPlaceHomeBinding bind(@NonNull final View view) {
    int id;
    id = R.id.fragmentContainerView;
    // This is the only required child. If no descendant carries this ID, binding fails with a
    // NullPointerException naming the resource.
    final FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, id);
    if (fragmentContainerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new MciActivityMarketPlaceHomeBinding((ConstraintLayout) view, fragmentContainerView );
  }
}
