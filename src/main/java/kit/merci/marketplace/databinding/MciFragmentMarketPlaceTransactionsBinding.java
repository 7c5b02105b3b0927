/*
 * Binds the views of the marketplace transactions layout into typed fields so callers reach each
 * child without repeated lookups. Callers either inflate through one of the inflate overloads,
 * which always end in bind, or pass an already inflated root straight to bind. bind checks the
 * required children in a fixed order and builds the instance only when all are present; otherwise
 * it throws, naming the first missing one. The included toolbar is exposed as its own nested
 * binding rather than as a raw view.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;
import foundation.merci.external.ui.ProgressView;

import kit.merci.marketplace.R;

public final class MciFragmentMarketPlaceTransactionsBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object stored in constraintLayout,
   * because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the child found under the appBarLayout id, so the toolbar's inner
   * views are reached through this object.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView noTransactionsImageView;

  @NonNull
  public final TextView noTransactionsTextView;

  @NonNull
  public final TextView noTransactionsTextView2;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  private MciFragmentMarketPlaceTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarWhiteLabelBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView noTransactionsImageView,
      @NonNull TextView noTransactionsTextView, @NonNull TextView noTransactionsTextView2,
      @NonNull ProgressView progressView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.noTransactionsImageView = noTransactionsImageView;
    this.noTransactionsTextView = noTransactionsTextView;
    this.noTransactionsTextView2 = noTransactionsTextView2;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentMarketPlaceTransactionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentMarketPlaceTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.mci_fragment_market_place_transactions, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned root as the bound view; this path needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentMarketPlaceTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was not found. Checks stop at the first missing view, and later ones are never
    // looked up.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Binding the toolbar here applies the nested binding's own checks, so a missing view inside
      // the toolbar fails in that call.
      MciToolbarWhiteLabelBinding binding_appBarLayout = MciToolbarWhiteLabelBinding.bind(appBarLayout);

      // The root fills the constraintLayout field; the cast throws ClassCastException if the
      // layout's root is another type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.noTransactionsImageView;
      ImageView noTransactionsImageView = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsImageView == null) {
        break missingId;
      }

      id = R.id.noTransactionsTextView;
      TextView noTransactionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsTextView == null) {
        break missingId;
      }

      id = R.id.noTransactionsTextView2;
      TextView noTransactionsTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsTextView2 == null) {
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

      return new MciFragmentMarketPlaceTransactionsBinding((ConstraintLayout) rootView,
          binding_appBarLayout, constraintLayout, noTransactionsImageView, noTransactionsTextView,
          noTransactionsTextView2, progressView, recyclerView);
    }
    // Example: if noTransactionsTextView is absent, id still holds R.id.noTransactionsTextView,
    // and the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
