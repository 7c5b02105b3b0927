/*
 * Gives typed access to the voucher value cell layout, which has four MaterialButtons and a spacer
 * view. The inflate overloads build R.layout.mci_cell_voucher_value_v2 and pass the root to bind.
 * bind finds mainButton, periodButton, spaceView, typeValueButton and valueButton in that order.
 * It returns an immutable binding, or throws NullPointerException naming the first id it did not
 * find.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.marketplace.R;

public final class MciCellVoucherValueV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialButton periodButton;

  @NonNull
  public final View spaceView;

  @NonNull
  public final MaterialButton typeValueButton;

  @NonNull
  public final MaterialButton valueButton;

  private MciCellVoucherValueV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mainButton, @NonNull MaterialButton periodButton,
      @NonNull View spaceView, @NonNull MaterialButton typeValueButton,
      @NonNull MaterialButton valueButton) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.periodButton = periodButton;
    this.spaceView = spaceView;
    this.typeValueButton = typeValueButton;
    this.valueButton = valueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellVoucherValueV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellVoucherValueV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the value bound is the layout root. When attachToParent is
    // true, parent must be non-null because the root is added with addView.
    View root = inflater.inflate(R.layout.mci_cell_voucher_value_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellVoucherValueV2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing one. For
    // example, if only valueButton is absent, the four earlier lookups pass and valueButton is
    // named.
    missingId: {
      id = R.id.mainButton;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.periodButton;
      MaterialButton periodButton = ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.typeValueButton;
      MaterialButton typeValueButton = ViewBindings.findChildViewById(rootView, id);
      if (typeValueButton == null) {
        break missingId;
      }

      id = R.id.valueButton;
      MaterialButton valueButton = ViewBindings.findChildViewById(rootView, id);
      if (valueButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after the lookups. A root of another type
      // therefore throws ClassCastException only when all five children exist.
      return new MciCellVoucherValueV2Binding((ConstraintLayout) rootView, mainButton, periodButton,
          spaceView, typeValueButton, valueButton);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
