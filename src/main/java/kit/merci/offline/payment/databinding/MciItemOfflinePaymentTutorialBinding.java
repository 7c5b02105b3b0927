/*
 * Wraps a layout whose root is itself the only view. inflate creates
 * R.layout.mci_item_offline_payment_tutorial, and bind casts that root to ImageView. There is no
 * child lookup, so there is no missing-id error.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kit.merci.offline.payment.R;

public final class MciItemOfflinePaymentTutorialBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as the root, so callers may use either this field or getRoot.
   */
  @NonNull
  public final ImageView imageView;

  private MciItemOfflinePaymentTutorialBinding(@NonNull ImageView rootView,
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
  public static MciItemOfflinePaymentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciItemOfflinePaymentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_item_offline_payment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciItemOfflinePaymentTutorialBinding bind(@NonNull View rootView) {
    // Besides a bad cast, this is the only failure: a null root throws NullPointerException with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an ImageView.
    ImageView imageView = (ImageView) rootView;

    return new MciItemOfflinePaymentTutorialBinding((ImageView) rootView, imageView);
  }
}
