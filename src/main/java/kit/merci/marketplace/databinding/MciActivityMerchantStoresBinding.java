package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;
import foundation.merci.external.ui.ProgressView;

import kit.merci.marketplace.R;

/**
 * A view binding class for the layout file R.layout.mci_activity_merchant_stores
 */
public final class MciActivityMerchantStoresBinding implements ViewBinding {

  /**
   * The root view
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The buttonGroup view field
   */
  @NonNull
  public final Group buttonGroup;

  /**
   * The okButton view field
   */
  @NonNull
  public final MaterialButton okButton;

  /**
   * The progressView view field
   */
  @NonNull
  public final ProgressView progressView;

  /**
   * The recyclerView view field
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The shadowView view field
   */
  @NonNull
  public final View shadowView;

  /**
   * The titleTextView view field
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * The toolbar view field
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  /**
   * Class constructor that takes all necessary parameters
   *
   * @param rootView      The root view
   * @param buttonGroup   The buttonGroup view field
   * @param okButton      The okButton view field
   * @param progressView  The progressView view field
   * @param recyclerView  The recyclerView view field
   * @param shadowView    The shadowView view field
   * @param titleTextView The titleTextView view field
   * @param toolbar       The toolbar view field
   */
  private MciActivityMerchantStoresBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Group buttonGroup,
      @NonNull final MaterialButton okButton,
      @NonNull final ProgressView progressView,
      @NonNull final RecyclerView recyclerView,
      @NonNull final View shadowView,
      @NonNull final TextView titleTextView,
      @NonNull final MciToolbarWhiteLabelBinding toolbar) {
    // All seven fields are final and set once, so each binding keeps the views it was built with.
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.okButton = okButton;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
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
  public static MciActivityMerchantStoresBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static MciActivityMerchantStoresBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never asked to attach, so the layout root itself is returned.
    final View view = inflater.inflate(R.layout.mci_activity_merchant_stores, parent, false);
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
  public static MciActivityMerchantStoresBinding bind(@NonNull final View view) {
    // Seven lookups run in this order, and the first missing ID aborts binding. Reassigning id
    // before each lookup keeps the error message tied to the failing ID.
    int id;
    id = R.id.buttonGroup;
    final Group buttonGroup = ViewBindings.findChildViewById(view, id);
    if (buttonGroup == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.okButton;
    // The found view is cast to MaterialButton. A different view class under this ID throws
    // ClassCastException rather than the missing-view exception.
    final MaterialButton okButton = ViewBindings.findChildViewById(view, id);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.progressView;
    final ProgressView progressView = ViewBindings.findChildViewById(view, id);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.recyclerView;
    final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.shadowView;
    // shadowView is typed as plain View, so any view class under this ID satisfies the lookup. It
    // can fail only by being absent.
    final View shadowView = ViewBindings.findChildViewById(view, id);
    if (shadowView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.titleTextView;
    final TextView titleTextView = ViewBindings.findChildViewById(view, id);
    if (titleTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    id = R.id.toolbar;
    // The toolbar is first found as a plain View, then bound with MciToolbarWhiteLabelBinding, a
    // different toolbar binding from the other list screens.
    final View toolbarView = ViewBindings.findChildViewById(view, id);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(id)));
    }

    // This nested bind can throw for a view missing inside the toolbar layout.
    final MciToolbarWhiteLabelBinding toolbar = MciToolbarWhiteLabelBinding.bind(toolbarView);

    // The root cast runs after every child is found. A non-ConstraintLayout root throws
    // ClassCastException.
    return new MciActivityMerchantStoresBinding((ConstraintLayout) view, buttonGroup, okButton, progressView, recyclerView, shadowView, titleTextView, toolbar );
  }
}
