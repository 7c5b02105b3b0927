/*
 * Binds the scanner view layout by inflating it straight into a parent the caller supplies, then
 * finding a BarcodeView and a ViewfinderView beneath that parent. The parent itself becomes the
 * binding's root. So inflate needs a non-null container, and bind accepts any View with no cast.
 */
package kit.merci.components.barcode.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.Objects;

import kit.merci.components.barcode.scanner.R;

/** Simple ViewBinding representing qrscan_view.xml */
public final class QrscanViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate, this is the parent container rather than a
   * view from this layout.
   */
  @NonNull private final View rootView;

  @NonNull public final BarcodeView zxingBarcodeSurface;

  @NonNull public final ViewfinderView zxingViewfinderView;

  private QrscanViewBinding(@NonNull View rootView, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrscanViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater call attaches the inflated views to parent and returns
    // parent, so bind searches from parent.
    inflater.inflate(R.layout.qrscan_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QrscanViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run surface first, then viewfinder. If both are absent, only the surface id is
    // reported.
    missingId: {
      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new QrscanViewBinding(rootView, zxingBarcodeSurface, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
