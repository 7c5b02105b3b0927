/*
 * Binds a ConstraintLayout row holding two text views, an ImageButton and two image views, and
 * exposes each as a typed final field. The inflate overloads create the root and pass it to bind.
 * bind finds every child by id in declaration order and constructs the binding only after all five
 * lookups succeed. The first child not found ends bind with a NullPointerException carrying that
 * child's resource name, so a returned binding never has a null field.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

public final class MciItemUserAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTextView;

  /**
   * The view with this id must be an ImageButton or a subclass of it, or bind fails on assignment.
   */
  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView lineView;

  @NonNull
  public final TextView titleTextView;

  private MciItemUserAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTextView, @NonNull ImageButton editButton, @NonNull ImageView iconView,
      @NonNull ImageView lineView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.editButton = editButton;
    this.iconView = iconView;
    this.lineView = lineView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciItemUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created detached and with no parent layout params; adding getRoot() to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciItemUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new row rather than the
    // parent. The row is then added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mci_item_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciItemUserAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // All five lookups share one failure path: a break leaves the block with id naming the view
    // that was missing. Example: if only iconView is absent, descTextView and editButton are found
    // first, id becomes the iconView id, and lineView and titleTextView are never looked up.
    missingId: {
      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.editButton;
      // findChildViewById is generic, so a view of the wrong type under this id throws
      // ClassCastException on this assignment rather than returning null.
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lineView;
      ImageView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root.
      return new MciItemUserAddressBinding((ConstraintLayout) rootView, descTextView, editButton,
          iconView, lineView, titleTextView);
    }
    // getResourceName gives package:type/entry text and throws Resources.NotFoundException for an
    // id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
