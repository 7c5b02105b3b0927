/*
 * Gives typed access to the views of the transaction cell layout. Both inflate overloads build
 * R.layout.mci_cell_market_place_transaction and pass the root to bind. bind looks up five
 * required child views by id and stores them, with the root, in an instance whose fields never
 * change. If any child is missing, bind throws NullPointerException naming that view's resource,
 * so a layout that drops or renames an id fails as soon as it is bound.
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

public final class MciCellMarketPlaceTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView productNameView;

  private MciCellMarketPlaceTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountView, @NonNull TextView dateView, @NonNull ImageView iconView,
      @NonNull View lineView, @NonNull TextView productNameView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.iconView = iconView;
    this.lineView = lineView;
    this.productNameView = productNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellMarketPlaceTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellMarketPlaceTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value it returns is the layout root that
    // bind needs. The parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.mci_cell_market_place_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellMarketPlaceTransactionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. Lookups run in a fixed order: if dateView and lineView are both missing, only
    // dateView is reported.
    missingId: {
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.productNameView;
      TextView productNameView = ViewBindings.findChildViewById(rootView, id);
      if (productNameView == null) {
        break missingId;
      }

      return new MciCellMarketPlaceTransactionBinding((ConstraintLayout) rootView, amountView,
          dateView, iconView, lineView, productNameView);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
