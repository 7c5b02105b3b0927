/*
 * Binds a page item holding one barcode image. inflate creates R.layout.mci_page_item_barcode, and
 * bind looks up imageBarcode under the root ConstraintLayout. If that child is missing, bind
 * throws a NullPointerException naming its resource. Otherwise the object keeps both references
 * for the caller.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.offline.payment.R;

public final class MciPageItemBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBarcode;

  private MciPageItemBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBarcode) {
    this.rootView = rootView;
    this.imageBarcode = imageBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciPageItemBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflating so that bind receives the page's own root. When
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static MciPageItemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_page_item_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciPageItemBarcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only one lookup, the id that reaches the throw below is always R.id.imageBarcode.
    missingId: {
      id = R.id.imageBarcode;
      ImageView imageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcode == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a root of another type fails here
      // with ClassCastException.
      return new MciPageItemBarcodeBinding((ConstraintLayout) rootView, imageBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
