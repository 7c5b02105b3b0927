/*
 * Wraps the inflated mci_activity_withdraw_helper layout as a binding that exposes only its
 * ConstraintLayout root. The one-argument inflate delegates with no parent, and the three-argument
 * one inflates and may attach. Both finish in bind.
 */
package kit.merci.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kit.merci.withdraw.R;

public final class MciActivityWithdrawHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MciActivityWithdrawHelperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityWithdrawHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityWithdrawHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_activity_withdraw_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityWithdrawHelperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The explicit null check has already passed at this point, so this cast throws a
    // ClassCastException only if the layout's root is something other than a ConstraintLayout.
    return new MciActivityWithdrawHelperBinding((ConstraintLayout) rootView);
  }
}
