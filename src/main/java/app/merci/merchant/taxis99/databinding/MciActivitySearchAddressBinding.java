/*
 * Binds the address search screen: a background view, a text field with an erase icon, a focusable
 * image, a results RecyclerView, a search button, a prompt text and an embedded toolbar. inflate
 * builds the layout and passes its root to bind, which resolves each child by id below a
 * CoordinatorLayout root and throws a NullPointerException naming the first one that is absent.
 * The toolbar child is wrapped in its own binding, so its views are reached through toolbar.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import com.google.android.material.button.MaterialButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

public final class MciActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView eraseTextButton;

  @NonNull
  public final ImageView focusableView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextView selectAddressTextView;

  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  private MciActivitySearchAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bgView, @NonNull EditText editText, @NonNull ImageView eraseTextButton,
      @NonNull ImageView focusableView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton searchButton, @NonNull TextView selectAddressTextView,
      @NonNull MciToolbarWhiteLabelBinding toolbar) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.editText = editText;
    this.eraseTextButton = eraseTextButton;
    this.focusableView = focusableView;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.selectAddressTextView = selectAddressTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout attributes are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind receives the inflated root; with true, LayoutInflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.mci_activity_search_address, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivitySearchAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checks follow field order, so with both editText and recyclerView missing the error names
    // editText.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.eraseTextButton;
      ImageView eraseTextButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseTextButton == null) {
        break missingId;
      }

      id = R.id.focusableView;
      ImageView focusableView = ViewBindings.findChildViewById(rootView, id);
      if (focusableView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id that is not a RecyclerView causes ClassCastException at this
      // assignment, since the generic lookup casts without checking.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.selectAddressTextView;
      TextView selectAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to the nested binding class, which performs the lookups inside the toolbar
      // layout.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      // The root is cast only now, after all eight children were found; a non-CoordinatorLayout
      // root throws ClassCastException here.
      return new MciActivitySearchAddressBinding((CoordinatorLayout) rootView, bgView, editText,
          eraseTextButton, focusableView, recyclerView, searchButton, selectAddressTextView,
          binding_toolbar);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
