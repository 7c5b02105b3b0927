/*
 * Wraps the mci_toolbar_voucher_home_2 layout, which MciFragmentVoucherV2Binding binds for its
 * appToolbar include. bind takes the root as a Toolbar, looks up the one required title TextView,
 * and throws a NullPointerException naming toolbarTitle if it is absent.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

public final class MciToolbarVoucherHome2Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView: bind fills it with the root cast to Toolbar rather than with a child
   * lookup.
   */
  @NonNull
  public final Toolbar storeToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private MciToolbarVoucherHome2Binding(@NonNull Toolbar rootView,
      @NonNull Toolbar storeToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.storeToolbar = storeToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToolbarVoucherHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciToolbarVoucherHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_toolbar_voucher_home_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToolbarVoucherHome2Binding bind(@NonNull View rootView) {
    // This cast comes before the title lookup, so a root that is not a Toolbar fails with
    // ClassCastException whether or not the title exists.
    Toolbar storeToolbar = (Toolbar) rootView;

    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbarTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast a second time, so both Toolbar arguments are one instance.
    return new MciToolbarVoucherHome2Binding((Toolbar) rootView, storeToolbar, toolbarTitle);
  }
}
