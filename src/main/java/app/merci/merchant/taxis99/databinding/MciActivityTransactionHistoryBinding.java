/*
 * Binds the transaction history screen: an empty-state text, the history list, a progress bar and
 * an embedded toolbar, under a CoordinatorLayout root. inflate creates the layout and delegates to
 * bind, which resolves the four children in order and throws a NullPointerException with the
 * resource name of the first missing one. The toolbar is exposed as its own binding object.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

public final class MciActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView historyEmptyTextView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding for the included toolbar layout, built in bind from the view found under this
   * id.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  private MciActivityTransactionHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView historyEmptyTextView, @NonNull RecyclerView historyRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull MciToolbarWhiteLabelBinding toolbar) {
    this.rootView = rootView;
    this.historyEmptyTextView = historyEmptyTextView;
    this.historyRecyclerView = historyRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind searches the inflated root rather than the parent LayoutInflater
    // would otherwise return.
    View root = inflater.inflate(R.layout.mci_activity_transaction_history, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The four lookups run in field order, so with historyRecyclerView and progressBar both absent
    // the error reports historyRecyclerView.
    missingId: {
      id = R.id.historyEmptyTextView;
      TextView historyEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyEmptyTextView == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged and do not go through the missing-id
      // message below.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new MciActivityTransactionHistoryBinding((CoordinatorLayout) rootView,
          historyEmptyTextView, historyRecyclerView, progressBar, binding_toolbar);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
