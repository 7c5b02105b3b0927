/*
 * Binds the amount selection screen layout to typed fields: labels, line and helper views, a
 * RecyclerView and a primary MaterialButton. Both inflate overloads build
 * R.layout.mci_fragment_market_place_amount_selection and delegate to bind. bind first takes the
 * root itself as constraintLayout, then looks up eight required children in order. It returns an
 * immutable binding, or throws NullPointerException naming the first missing view.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.marketplace.R;

public final class MciFragmentMarketPlaceAmountSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View helperView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View whiteView;

  private MciFragmentMarketPlaceAmountSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View helperView, @NonNull TextView label,
      @NonNull TextView label2, @NonNull View lineView, @NonNull View lineView2,
      @NonNull MaterialButton primaryButton, @NonNull RecyclerView recyclerView,
      @NonNull View whiteView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.helperView = helperView;
    this.label = label;
    this.label2 = label2;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentMarketPlaceAmountSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentMarketPlaceAmountSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind always receives the layout root. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.mci_fragment_market_place_amount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentMarketPlaceAmountSelectionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The rest of the block follows one rule: set id, look it up, break if null. After a break, id
    // names the first missing child in this order.
    missingId: {
      // Unlike the other bindings in this package, this cast comes before any lookup. A root that
      // is not a ConstraintLayout throws ClassCastException at once, before any missing child
      // could be reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same object already held in constraintLayout.
      return new MciFragmentMarketPlaceAmountSelectionBinding((ConstraintLayout) rootView,
          constraintLayout, helperView, label, label2, lineView, lineView2, primaryButton,
          recyclerView, whiteView);
    }
    // Reached only through a break, so the message always names a child lookup, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
