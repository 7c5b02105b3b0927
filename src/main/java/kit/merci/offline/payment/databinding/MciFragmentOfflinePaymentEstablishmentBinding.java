/*
 * Establishments tab binding: inflate inflates R.layout.mci_fragment_offline_payment_establishment
 * and optionally adds it to a parent. It then hands the root to bind, which checks seven child ids
 * in order and throws on the first missing one. When all are found, the private constructor stores
 * them in final fields, and getRoot returns the root as a ConstraintLayout. Both the list and the
 * empty-state views are required, so the layout must contain every one of them whichever state is
 * shown.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.external.ui.ProgressView;

import kit.merci.offline.payment.R;

/**
 * Holds typed references to the establishments tab: the title block, the list, the empty state
 * and the two progress indicators.
 */
public final class MciFragmentOfflinePaymentEstablishmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the snake_case id iv_establishments, so renaming the id in XML means changing bind,
   * not just this field.
   */
  @NonNull
  public final ImageView ivEstablishments;

  /**
   * Both a ProgressBar and a ProgressView are required. Removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvNoEstablishments;

  /**
   * Private, so instances exist only through bind, after every view has been checked.
   */
  private MciFragmentOfflinePaymentEstablishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEstablishments, @NonNull ProgressBar progressBar,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull TextView tvNoEstablishments) {
    this.rootView = rootView;
    this.ivEstablishments = ivEstablishments;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.tvNoEstablishments = tvNoEstablishments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentOfflinePaymentEstablishmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached view that the fragment must
    // return or attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentOfflinePaymentEstablishmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own view for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mci_fragment_offline_payment_establishment, parent, false);
    // The view is added to parent before bind runs, so a failed bind still leaves it in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is not found below rootView. The root is
   * cast to ConstraintLayout only after every view is found.
   */
  @NonNull
  public static MciFragmentOfflinePaymentEstablishmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so with several ids missing, only the first one checked is
    // reported.
    missingId: {
      // The empty-state ids are snake_case while the fields are camelCase.
      id = R.id.iv_establishments;
      ImageView ivEstablishments = ViewBindings.findChildViewById(rootView, id);
      if (ivEstablishments == null) {
        break missingId;
      }

      // Each assignment to id comes before its lookup. For example, if progressView is missing, id
      // holds R.id.progressView when the block is left.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Another snake_case id, tv_no_establishments, bound to the camelCase field
      // tvNoEstablishments.
      id = R.id.tv_no_establishments;
      TextView tvNoEstablishments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEstablishments == null) {
        break missingId;
      }

      // The cast runs only after all seven views are found. A root of another type fails here with
      // ClassCastException.
      return new MciFragmentOfflinePaymentEstablishmentBinding((ConstraintLayout) rootView,
          ivEstablishments, progressBar, progressView, recyclerView, subtitleTextView,
          titleTextView, tvNoEstablishments);
    }
    // getResourceName turns the failing int id back into its "package:id/name" text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
