/*
 * Binds the merchant list cell layout to five typed child views. The inflate overloads build
 * R.layout.mci_cell_merchant_list and delegate to bind. bind finds categoryTextView, divider,
 * merchantBgView, merchantIconView and merchantTextView in that order and builds the binding. The
 * first view it cannot find ends the lookups with a NullPointerException that carries that view's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

public final class MciCellMerchantListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * Typed as ImageView, so the layout's divider id must belong to an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView merchantBgView;

  @NonNull
  public final ImageView merchantIconView;

  @NonNull
  public final TextView merchantTextView;

  private MciCellMerchantListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTextView, @NonNull ImageView divider,
      @NonNull ImageView merchantBgView, @NonNull ImageView merchantIconView,
      @NonNull TextView merchantTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.divider = divider;
    this.merchantBgView = merchantBgView;
    this.merchantIconView = merchantIconView;
    this.merchantTextView = merchantTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no layout params from a container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation so that root is always the inflated layout, not
    // the parent. A true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.mci_cell_merchant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellMerchantListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The lookups share id so that the code after this block knows which one failed. A new
    // required view must set id before its own lookup, or the wrong name would be reported.
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.merchantBgView;
      ImageView merchantBgView = ViewBindings.findChildViewById(rootView, id);
      if (merchantBgView == null) {
        break missingId;
      }

      id = R.id.merchantIconView;
      ImageView merchantIconView = ViewBindings.findChildViewById(rootView, id);
      if (merchantIconView == null) {
        break missingId;
      }

      id = R.id.merchantTextView;
      TextView merchantTextView = ViewBindings.findChildViewById(rootView, id);
      if (merchantTextView == null) {
        break missingId;
      }

      // Runs only when all five lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MciCellMerchantListBinding((ConstraintLayout) rootView, categoryTextView, divider,
          merchantBgView, merchantIconView, merchantTextView);
    }
    // Only reachable via break, so id is always a lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
