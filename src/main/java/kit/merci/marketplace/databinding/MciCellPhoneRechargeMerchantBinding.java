/*
 * Binds a cell whose layout root is itself the image, so there are no child views to look up. bind
 * checks for null and casts the root to ImageView. That single object is then stored as both
 * rootView and imageView.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kit.merci.marketplace.R;

public final class MciCellPhoneRechargeMerchantBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final ImageView imageView;

  private MciCellPhoneRechargeMerchantBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellPhoneRechargeMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellPhoneRechargeMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is bound directly. When attachToParent is true it is added to parent afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.mci_cell_phone_recharge_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellPhoneRechargeMerchantBinding bind(@NonNull View rootView) {
    // Makes a null root fail with a NullPointerException that names the argument, instead of
    // failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an ImageView, otherwise this cast throws ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new MciCellPhoneRechargeMerchantBinding((ImageView) rootView, imageView);
  }
}
