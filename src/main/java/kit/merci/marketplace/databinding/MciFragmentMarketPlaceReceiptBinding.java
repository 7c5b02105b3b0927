/*
 * Wraps the market place receipt layout. bind finds four required views under a ConstraintLayout
 * root and stores them in final fields, wrapping the app bar view in its own nested binding. It
 * throws NullPointerException with the resource name of the first view missing. The inflate
 * methods inflate the layout and then call bind.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

import kit.merci.marketplace.R;

public final class MciFragmentMarketPlaceReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with this id, not that View itself.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding appBarLayout;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView textView;

  private MciFragmentMarketPlaceReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarWhiteLabelBinding appBarLayout, @NonNull ImageView bgView,
      @NonNull MaterialCardView cardView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgView = bgView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentMarketPlaceReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentMarketPlaceReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root, with the
    // parent only supplying LayoutParams. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.mci_fragment_market_place_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentMarketPlaceReceiptBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Built as soon as the app bar view is found, before the other lookups. Whatever
      // MciToolbarWhiteLabelBinding.bind does with that view happens before a missing bgView,
      // cardView or textView is reported.
      MciToolbarWhiteLabelBinding binding_appBarLayout = MciToolbarWhiteLabelBinding.bind(appBarLayout);

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing view is reported before a
      // root of the wrong class.
      return new MciFragmentMarketPlaceReceiptBinding((ConstraintLayout) rootView,
          binding_appBarLayout, bgView, cardView, textView);
    }
    // Reached only through a break, with id naming the first missing view. For example, a missing
    // cardView gives a message ending in id/cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
