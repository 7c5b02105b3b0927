/*
 * Wraps the month header cell layout. inflate builds
 * R.layout.mci_cell_market_place_transaction_header and passes it to bind, which requires one
 * child, monthView. bind returns an immutable binding, or throws NullPointerException naming the
 * missing id.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

public final class MciCellMarketPlaceTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthView;

  private MciCellMarketPlaceTransactionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monthView) {
    this.rootView = rootView;
    this.monthView = monthView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellMarketPlaceTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellMarketPlaceTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what gets bound. The parent is used only
    // for layout params unless attachToParent later adds the root to it, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mci_cell_market_place_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellMarketPlaceTransactionHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // With only one required view, a break here always means monthView was not found among the
    // root's descendants.
    missingId: {
      id = R.id.monthView;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      return new MciCellMarketPlaceTransactionHeaderBinding((ConstraintLayout) rootView, monthView);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
