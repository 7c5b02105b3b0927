/*
 * Binds a checkout account cell layout to typed fields: a MaterialCardView, text views for card
 * number, description and limit, twelve pointView text views, three pointsChain layouts, and icon,
 * check, stripe and pulse views. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when every
 * one is present. A missing view aborts with a NullPointerException naming the first absent id.
 * The constructor is private, so bind is the only way to get an instance.
 */
package kit.merci.checkout_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import foundation.merci.external.ui.MCIPulseView;

import kit.merci.checkout_v2.R;

/**
 * Every field is final and set once by bind, so the binding holds no other state. Keeping a
 * binding keeps the whole inflated cell tree reachable.
 */
public final class MciCellCheckoutAccountV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCardName;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final FrameLayout frameCardNameContainer;

  @NonNull
  public final View helperView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView limitStaticView;

  @NonNull
  public final TextView limitView;

  @NonNull
  public final TextView pointView;

  /**
   * pointView through pointView12 are separate fields with no array or list over them, so code
   * that updates them all must name each one.
   */
  @NonNull
  public final TextView pointView10;

  @NonNull
  public final TextView pointView11;

  @NonNull
  public final TextView pointView12;

  @NonNull
  public final TextView pointView2;

  @NonNull
  public final TextView pointView3;

  @NonNull
  public final TextView pointView4;

  @NonNull
  public final TextView pointView5;

  @NonNull
  public final TextView pointView6;

  @NonNull
  public final TextView pointView7;

  @NonNull
  public final TextView pointView8;

  @NonNull
  public final TextView pointView9;

  @NonNull
  public final ConstraintLayout pointsChain;

  @NonNull
  public final ConstraintLayout pointsChain2;

  @NonNull
  public final ConstraintLayout pointsChain3;

  @NonNull
  public final MCIPulseView pulseView;

  @NonNull
  public final ImageView stripeView;

  private MciCellCheckoutAccountV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCardName, @NonNull TextView cardNumberView,
      @NonNull MaterialCardView cardView, @NonNull ImageView checkView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView descriptionView,
      @NonNull FrameLayout frameCardNameContainer, @NonNull View helperView,
      @NonNull ImageView iconView, @NonNull TextView limitStaticView, @NonNull TextView limitView,
      @NonNull TextView pointView, @NonNull TextView pointView10, @NonNull TextView pointView11,
      @NonNull TextView pointView12, @NonNull TextView pointView2, @NonNull TextView pointView3,
      @NonNull TextView pointView4, @NonNull TextView pointView5, @NonNull TextView pointView6,
      @NonNull TextView pointView7, @NonNull TextView pointView8, @NonNull TextView pointView9,
      @NonNull ConstraintLayout pointsChain, @NonNull ConstraintLayout pointsChain2,
      @NonNull ConstraintLayout pointsChain3, @NonNull MCIPulseView pulseView,
      @NonNull ImageView stripeView) {
    this.rootView = rootView;
    this.barrierCardName = barrierCardName;
    this.cardNumberView = cardNumberView;
    this.cardView = cardView;
    this.checkView = checkView;
    this.constraintLayout = constraintLayout;
    this.descriptionView = descriptionView;
    this.frameCardNameContainer = frameCardNameContainer;
    this.helperView = helperView;
    this.iconView = iconView;
    this.limitStaticView = limitStaticView;
    this.limitView = limitView;
    this.pointView = pointView;
    this.pointView10 = pointView10;
    this.pointView11 = pointView11;
    this.pointView12 = pointView12;
    this.pointView2 = pointView2;
    this.pointView3 = pointView3;
    this.pointView4 = pointView4;
    this.pointView5 = pointView5;
    this.pointView6 = pointView6;
    this.pointView7 = pointView7;
    this.pointView8 = pointView8;
    this.pointView9 = pointView9;
    this.pointsChain = pointsChain;
    this.pointsChain2 = pointsChain2;
    this.pointsChain3 = pointsChain3;
    this.pulseView = pulseView;
    this.stripeView = stripeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached cell with no parent, so layout_ attributes on the XML root are not resolved
   * against any container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static MciCellCheckoutAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellCheckoutAccountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the cell's own root, not the parent, which bind needs.
    // The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.mci_cell_checkout_account_v2, parent, false);
    // Attaching is done here by hand, so a null parent with attachToParent set to true fails on
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellCheckoutAccountV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, not in layout order. For example, if both pointView10 and
      // pointView2 are absent, the exception names pointView10 because its lookup comes first.
      id = R.id.barrierCardName;
      Barrier barrierCardName = ViewBindings.findChildViewById(rootView, id);
      if (barrierCardName == null) {
        break missingId;
      }

      id = R.id.cardNumberView;
      TextView cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before descriptionView and the later ids are checked, so no
      // missing-id message is produced for them.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.frameCardNameContainer;
      FrameLayout frameCardNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameCardNameContainer == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.limitStaticView;
      TextView limitStaticView = ViewBindings.findChildViewById(rootView, id);
      if (limitStaticView == null) {
        break missingId;
      }

      id = R.id.limitView;
      TextView limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.id.pointView;
      TextView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.pointView10;
      TextView pointView10 = ViewBindings.findChildViewById(rootView, id);
      if (pointView10 == null) {
        break missingId;
      }

      id = R.id.pointView11;
      TextView pointView11 = ViewBindings.findChildViewById(rootView, id);
      if (pointView11 == null) {
        break missingId;
      }

      id = R.id.pointView12;
      TextView pointView12 = ViewBindings.findChildViewById(rootView, id);
      if (pointView12 == null) {
        break missingId;
      }

      id = R.id.pointView2;
      TextView pointView2 = ViewBindings.findChildViewById(rootView, id);
      if (pointView2 == null) {
        break missingId;
      }

      id = R.id.pointView3;
      TextView pointView3 = ViewBindings.findChildViewById(rootView, id);
      if (pointView3 == null) {
        break missingId;
      }

      id = R.id.pointView4;
      TextView pointView4 = ViewBindings.findChildViewById(rootView, id);
      if (pointView4 == null) {
        break missingId;
      }

      id = R.id.pointView5;
      TextView pointView5 = ViewBindings.findChildViewById(rootView, id);
      if (pointView5 == null) {
        break missingId;
      }

      id = R.id.pointView6;
      TextView pointView6 = ViewBindings.findChildViewById(rootView, id);
      if (pointView6 == null) {
        break missingId;
      }

      id = R.id.pointView7;
      TextView pointView7 = ViewBindings.findChildViewById(rootView, id);
      if (pointView7 == null) {
        break missingId;
      }

      id = R.id.pointView8;
      TextView pointView8 = ViewBindings.findChildViewById(rootView, id);
      if (pointView8 == null) {
        break missingId;
      }

      id = R.id.pointView9;
      TextView pointView9 = ViewBindings.findChildViewById(rootView, id);
      if (pointView9 == null) {
        break missingId;
      }

      id = R.id.pointsChain;
      ConstraintLayout pointsChain = ViewBindings.findChildViewById(rootView, id);
      if (pointsChain == null) {
        break missingId;
      }

      id = R.id.pointsChain2;
      ConstraintLayout pointsChain2 = ViewBindings.findChildViewById(rootView, id);
      if (pointsChain2 == null) {
        break missingId;
      }

      id = R.id.pointsChain3;
      ConstraintLayout pointsChain3 = ViewBindings.findChildViewById(rootView, id);
      if (pointsChain3 == null) {
        break missingId;
      }

      id = R.id.pulseView;
      MCIPulseView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.stripeView;
      ImageView stripeView = ViewBindings.findChildViewById(rootView, id);
      if (stripeView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice, once as rootView and
      // once as constraintLayout.
      return new MciCellCheckoutAccountV2Binding((ConstraintLayout) rootView, barrierCardName,
          cardNumberView, cardView, checkView, constraintLayout, descriptionView,
          frameCardNameContainer, helperView, iconView, limitStaticView, limitView, pointView,
          pointView10, pointView11, pointView12, pointView2, pointView3, pointView4, pointView5,
          pointView6, pointView7, pointView8, pointView9, pointsChain, pointsChain2, pointsChain3,
          pulseView, stripeView);
    }
    // id still holds the value assigned just before the lookup that failed. getResourceName
    // returns a package:type/entry string, so the message ends with the package name, then ':id/',
    // then the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup throws rather than returning null, so callers of bind or inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
