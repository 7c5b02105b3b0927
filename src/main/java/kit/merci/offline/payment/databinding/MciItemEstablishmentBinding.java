/*
 * Binds one establishment item. inflate creates R.layout.mci_item_establishment, then bind finds
 * four child views by id and stores them with the root ConstraintLayout. A missing child stops
 * bind with a NullPointerException naming that id, checked in the order address, distance, line,
 * name.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.offline.payment.R;

public final class MciItemEstablishmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * Typed as plain View, so any view class under this id is accepted and only its presence is
   * checked.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTextView;

  private MciItemEstablishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView distanceTextView,
      @NonNull View lineView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.distanceTextView = distanceTextView;
    this.lineView = lineView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params for that parent
   * without adding it. Adding is left to whatever owns the parent.
   */
  @NonNull
  public static MciItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_item_establishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciItemEstablishmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With id set ahead of each lookup, a missing nameTextView, for instance, leaves the block
    // with id equal to R.id.nameTextView, and the message below names it.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups, so a root of another type
      // fails here with ClassCastException.
      return new MciItemEstablishmentBinding((ConstraintLayout) rootView, addressTextView,
          distanceTextView, lineView, nameTextView);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
