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
 * A view binding class for the layout file R.layout.mci_activity_receipt
 */
public final class MciActivityReceiptBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The navHostFragment view field
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView        The root view
   * @param navHostFragment The navHostFragment view field
   */
  private MciActivityReceiptBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView navHostFragment) {
    // Both fields are final and set once, so the binding always refers to these views.
    this.rootView = rootView;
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
  public static MciActivityReceiptBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static MciActivityReceiptBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is never left to the inflater, so the layout root itself is returned.
    final View view = inflater.inflate(R.layout.mci_activity_receipt, parent, false);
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
  public static MciActivityReceiptBinding bind(@NonNull final View view) {
    int id;
    id = R.id.navHostFragment;
    // This is the only required child. Its absence fails binding with a NullPointerException
    // naming the resource.
    final FragmentContainerView navHostFragment = ViewBindings.findChildViewById(view, id);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new MciActivityReceiptBinding((ConstraintLayout) view, navHostFragment );
  }
}
