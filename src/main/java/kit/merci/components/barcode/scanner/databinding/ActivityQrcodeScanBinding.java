/*
 * Wraps the scan screen's inflated view tree and holds typed references to its root
 * ConstraintLayout, a DecoratedBarcodeView, two ImageButtons and a TextView. Both inflate
 * overloads hand the new root to bind. bind looks up each child by id and either builds the
 * binding or throws, naming the first id it could not find, so callers get every view or none.
 */
package kit.merci.components.barcode.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kit.merci.components.barcode.scanner.R;

/** Simple ViewBinding representing activity_qrcode_scan.xml */
public final class ActivityQrcodeScanBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final DecoratedBarcodeView barcodeScannerView;

  @NonNull public final ImageButton btnClose;

  @NonNull public final ImageButton btnFlash;

  @NonNull public final TextView label;

  private ActivityQrcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScannerView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnFlash, @NonNull TextView label) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens through addView below. Passing true for
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out, id still
    // holds that view's id for the error message.
    missingId: {
      id = R.id.barcodeScannerView;
      DecoratedBarcodeView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ActivityQrcodeScanBinding((ConstraintLayout) rootView, barcodeScannerView,
          btnClose, btnFlash, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
