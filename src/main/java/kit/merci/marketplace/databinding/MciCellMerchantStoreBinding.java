/*
 * Provides typed fields for the merchant store cell layout. The inflate overloads build
 * R.layout.mci_cell_merchant_store and pass the root to bind. bind requires address, distance,
 * line and name views under that root. It returns an immutable binding, or throws
 * NullPointerException naming the first view it could not find.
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

public final class MciCellMerchantStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTextView;

  private MciCellMerchantStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView distanceTextView,
      @NonNull View lineView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.distanceTextView = distanceTextView;
    this.lineView = lineView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellMerchantStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellMerchantStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is what gets bound. The parent is only used for
    // layout params until attachToParent adds root to it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mci_cell_merchant_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellMerchantStoreBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // id is updated before each lookup, so breaking out reports the first view in this order that
    // is missing. For example, if only nameTextView is absent, the three earlier lookups succeed
    // and nameTextView is named.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new MciCellMerchantStoreBinding((ConstraintLayout) rootView, addressTextView,
          distanceTextView, lineView, nameTextView);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
