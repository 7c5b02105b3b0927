/*
 * Inflates R.layout.mci_fragment_offline_payment_qrcode_home and collects its views into final
 * public fields, taking the root ConstraintLayout first and then the views under it. inflate
 * builds the view tree and passes it to bind. bind checks the required ids in order and throws a
 * NullPointerException naming the first id it cannot find. The resulting object only returns the
 * references it captured.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.offline.payment.R;

public final class MciFragmentOfflinePaymentQrcodeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up, since
   * child lookup never matches the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton qrCodeBtnPay;

  @NonNull
  public final MaterialButton qrCodeBtnRead;

  @NonNull
  public final ImageView qrCodeImageLogo;

  @NonNull
  public final AppCompatImageView qrCodeImagePay;

  @NonNull
  public final AppCompatImageView qrCodeImgRead;

  @NonNull
  public final TextView qrCodeTextMessage;

  @NonNull
  public final TextView qrCodeTextTitle;

  private MciFragmentOfflinePaymentQrcodeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton qrCodeBtnPay, @NonNull MaterialButton qrCodeBtnRead,
      @NonNull ImageView qrCodeImageLogo, @NonNull AppCompatImageView qrCodeImagePay,
      @NonNull AppCompatImageView qrCodeImgRead, @NonNull TextView qrCodeTextMessage,
      @NonNull TextView qrCodeTextTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.nestedScrollView = nestedScrollView;
    this.qrCodeBtnPay = qrCodeBtnPay;
    this.qrCodeBtnRead = qrCodeBtnRead;
    this.qrCodeImageLogo = qrCodeImageLogo;
    this.qrCodeImagePay = qrCodeImagePay;
    this.qrCodeImgRead = qrCodeImgRead;
    this.qrCodeTextMessage = qrCodeTextMessage;
    this.qrCodeTextTitle = qrCodeTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentOfflinePaymentQrcodeHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflating, so inflate returns the layout's own root, which bind
   * requires. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static MciFragmentOfflinePaymentQrcodeHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_fragment_offline_payment_qrcode_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentOfflinePaymentQrcodeHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it names the failed view. For example,
      // with qrCodeBtnRead absent, control leaves the block with id equal to R.id.qrCodeBtnRead.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.qrCodeBtnPay;
      // MaterialButton is checked as a type only at this assignment, so a view of another class
      // under this id throws ClassCastException here.
      MaterialButton qrCodeBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBtnPay == null) {
        break missingId;
      }

      id = R.id.qrCodeBtnRead;
      MaterialButton qrCodeBtnRead = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBtnRead == null) {
        break missingId;
      }

      id = R.id.qrCodeImageLogo;
      ImageView qrCodeImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageLogo == null) {
        break missingId;
      }

      id = R.id.qrCodeImagePay;
      AppCompatImageView qrCodeImagePay = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImagePay == null) {
        break missingId;
      }

      id = R.id.qrCodeImgRead;
      AppCompatImageView qrCodeImgRead = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImgRead == null) {
        break missingId;
      }

      id = R.id.qrCodeTextMessage;
      TextView qrCodeTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTextMessage == null) {
        break missingId;
      }

      id = R.id.qrCodeTextTitle;
      TextView qrCodeTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTextTitle == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded. This second cast of rootView cannot fail, because
      // the first one at the top of the block already passed.
      return new MciFragmentOfflinePaymentQrcodeHomeBinding((ConstraintLayout) rootView,
          constraintLayout, nestedScrollView, qrCodeBtnPay, qrCodeBtnRead, qrCodeImageLogo,
          qrCodeImagePay, qrCodeImgRead, qrCodeTextMessage, qrCodeTextTitle);
    }
    // The message carries the full resource name of the missing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
