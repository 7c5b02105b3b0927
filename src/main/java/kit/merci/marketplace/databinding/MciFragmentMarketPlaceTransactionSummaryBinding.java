/*
 * Wraps the market place transaction summary layout, exposing twenty-four of its views plus the
 * root through final fields. Both inflate methods inflate the layout and hand its root to bind.
 * bind looks up each view by id under the root in a fixed order and wraps the app bar view in a
 * nested binding. It either returns a complete binding or throws NullPointerException naming the
 * first missing id. Once built, the fields never change, so a binding refers to one inflated view
 * tree for its lifetime.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

import kit.merci.marketplace.R;

public final class MciFragmentMarketPlaceTransactionSummaryBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root to ConstraintLayout only when building
   * the result, after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nested binding made from the app bar view, not the View itself.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding appBarLayout;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView box;

  @NonNull
  public final ImageView box2;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView cashIcon;

  /**
   * Declared as AppCompatTextView, unlike codeTextView2 and the other text fields, which are
   * TextView. The view with this id must be an AppCompatTextView or a subclass, or bind throws
   * ClassCastException. The same holds for serialTextView.
   */
  @NonNull
  public final AppCompatTextView codeTextView;

  @NonNull
  public final TextView codeTextView2;

  /**
   * Typed as TextView, not MaterialButton like receiptButton, storesButton and useVoucherButton,
   * so callers get only TextView members.
   */
  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView descTextView;

  /**
   * helperView, helperView2 and helperView3 are typed only as View, so any view class with these
   * ids binds without a cast.
   */
  @NonNull
  public final View helperView;

  @NonNull
  public final View helperView2;

  @NonNull
  public final View helperView3;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout phoneNumberContainer;

  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final TextView pinLabeltextView;

  @NonNull
  public final MaterialButton receiptButton;

  @NonNull
  public final ConstraintLayout serialConstraint;

  @NonNull
  public final AppCompatTextView serialTextView;

  @NonNull
  public final TextView serialTitleTextView;

  @NonNull
  public final MaterialButton storesButton;

  @NonNull
  public final MaterialButton useVoucherButton;

  /**
   * Only bind calls this, once every view has been found. Argument order must match that call:
   * bannerImageView, bgView, box and box2 are adjacent ImageViews, and the three helper views
   * share a type, so a swap would compile without warning.
   */
  private MciFragmentMarketPlaceTransactionSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarWhiteLabelBinding appBarLayout, @NonNull ImageView bannerImageView,
      @NonNull ImageView bgView, @NonNull ImageView box, @NonNull ImageView box2,
      @NonNull MaterialCardView cardView, @NonNull ImageView cashIcon,
      @NonNull AppCompatTextView codeTextView, @NonNull TextView codeTextView2,
      @NonNull TextView copyButton, @NonNull TextView descTextView, @NonNull View helperView,
      @NonNull View helperView2, @NonNull View helperView3, @NonNull ImageView iconImageView,
      @NonNull ConstraintLayout phoneNumberContainer, @NonNull ConstraintLayout pinContainer,
      @NonNull TextView pinLabeltextView, @NonNull MaterialButton receiptButton,
      @NonNull ConstraintLayout serialConstraint, @NonNull AppCompatTextView serialTextView,
      @NonNull TextView serialTitleTextView, @NonNull MaterialButton storesButton,
      @NonNull MaterialButton useVoucherButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerImageView = bannerImageView;
    this.bgView = bgView;
    this.box = box;
    this.box2 = box2;
    this.cardView = cardView;
    this.cashIcon = cashIcon;
    this.codeTextView = codeTextView;
    this.codeTextView2 = codeTextView2;
    this.copyButton = copyButton;
    this.descTextView = descTextView;
    this.helperView = helperView;
    this.helperView2 = helperView2;
    this.helperView3 = helperView3;
    this.iconImageView = iconImageView;
    this.phoneNumberContainer = phoneNumberContainer;
    this.pinContainer = pinContainer;
    this.pinLabeltextView = pinLabeltextView;
    this.receiptButton = receiptButton;
    this.serialConstraint = serialConstraint;
    this.serialTextView = serialTextView;
    this.serialTitleTextView = serialTitleTextView;
    this.storesButton = storesButton;
    this.useVoucherButton = useVoucherButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentMarketPlaceTransactionSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so no parent supplies LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentMarketPlaceTransactionSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned view is the
    // layout root and bind receives it, not the parent. Attaching is done by addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mci_fragment_market_place_transaction_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentMarketPlaceTransactionSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, skipping the
    // constructor. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Built immediately after the app bar view is found, before the remaining twenty-three
      // lookups run.
      MciToolbarWhiteLabelBinding binding_appBarLayout = MciToolbarWhiteLabelBinding.bind(appBarLayout);

      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.box2;
      ImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cashIcon;
      ImageView cashIcon = ViewBindings.findChildViewById(rootView, id);
      if (cashIcon == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      // findChildViewById returns the declared type, so a view of an incompatible class here
      // throws ClassCastException rather than the missing-view error.
      AppCompatTextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.codeTextView2;
      TextView codeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView2 == null) {
        break missingId;
      }

      id = R.id.copyButton;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.helperView2;
      View helperView2 = ViewBindings.findChildViewById(rootView, id);
      if (helperView2 == null) {
        break missingId;
      }

      id = R.id.helperView3;
      View helperView3 = ViewBindings.findChildViewById(rootView, id);
      if (helperView3 == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      ConstraintLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.pinContainer;
      ConstraintLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pinLabeltextView;
      TextView pinLabeltextView = ViewBindings.findChildViewById(rootView, id);
      if (pinLabeltextView == null) {
        break missingId;
      }

      id = R.id.receiptButton;
      MaterialButton receiptButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptButton == null) {
        break missingId;
      }

      id = R.id.serialConstraint;
      ConstraintLayout serialConstraint = ViewBindings.findChildViewById(rootView, id);
      if (serialConstraint == null) {
        break missingId;
      }

      id = R.id.serialTextView;
      AppCompatTextView serialTextView = ViewBindings.findChildViewById(rootView, id);
      if (serialTextView == null) {
        break missingId;
      }

      id = R.id.serialTitleTextView;
      TextView serialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serialTitleTextView == null) {
        break missingId;
      }

      id = R.id.storesButton;
      MaterialButton storesButton = ViewBindings.findChildViewById(rootView, id);
      if (storesButton == null) {
        break missingId;
      }

      id = R.id.useVoucherButton;
      MaterialButton useVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (useVoucherButton == null) {
        break missingId;
      }

      // The root is cast only here, so a missing view is always reported before a root of the
      // wrong class.
      return new MciFragmentMarketPlaceTransactionSummaryBinding((ConstraintLayout) rootView,
          binding_appBarLayout, bannerImageView, bgView, box, box2, cardView, cashIcon, codeTextView,
          codeTextView2, copyButton, descTextView, helperView, helperView2, helperView3, iconImageView,
          phoneNumberContainer, pinContainer, pinLabeltextView, receiptButton, serialConstraint,
          serialTextView, serialTitleTextView, storesButton, useVoucherButton);
    }
    // getResourceName returns package:type/entry. For example, a missing pinContainer leaves id as
    // R.id.pinContainer, and the message ends with id/pinContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
