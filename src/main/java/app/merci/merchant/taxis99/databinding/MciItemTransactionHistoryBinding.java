/*
 * Gives typed access to a ConstraintLayout list row made of three text views and a Guideline,
 * starting from either a fresh inflation or an existing view. inflate creates the root and hands
 * it to bind. bind resolves the four children in a fixed order and returns a binding only if all
 * are present, so no public field is null. A missing child stops the lookup at once with a
 * NullPointerException that names it.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

public final class MciItemTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * The Guideline is looked up and kept like the text views, so a layout without it fails bind
   * just the same.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView merchantTextView;

  private MciItemTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView dateTextView,
      @NonNull Guideline guideline, @NonNull TextView merchantTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.dateTextView = dateTextView;
    this.guideline = guideline;
    this.merchantTextView = merchantTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and without parent-derived layout params; the caller
    // attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row itself; the manual addView
    // then does the attaching. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mci_item_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciItemTransactionHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if amountTextView and dateTextView are found but guideline is not, id still holds
    // the guideline id when the block is left. The message then names guideline, and
    // merchantTextView is never searched.
    missingId: {
      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.merchantTextView;
      TextView merchantTextView = ViewBindings.findChildViewById(rootView, id);
      if (merchantTextView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new MciItemTransactionHistoryBinding((ConstraintLayout) rootView, amountTextView,
          dateTextView, guideline, merchantTextView);
    }
    // getResourceName returns the id in package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
