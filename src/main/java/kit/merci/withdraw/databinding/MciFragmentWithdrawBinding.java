/*
 * Binds the mci_fragment_withdraw layout: a ConstraintLayout root holding a button, an image, a
 * FormSectionComponent, two line views, a progress bar, a RecyclerView and a nested toolbar
 * layout. inflate builds the tree and passes it to bind. bind looks up each child by ID in a fixed
 * order, wraps the toolbar view in its own binding, and returns a binding whose public fields
 * point straight at those views. If any one is absent, bind throws instead of returning a partly
 * filled binding.
 */
package kit.merci.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

import kit.merci.components.forms.ui.FormSectionComponent;
import kit.merci.withdraw.R;

public final class MciFragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FormSectionComponent label;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the toolbar's own binding object, built from the toolbar view inside bind, not the view
   * itself.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  private MciFragmentWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageView imageView,
      @NonNull FormSectionComponent label, @NonNull View line, @NonNull View line2,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MciToolbarWhiteLabelBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.label = label;
    this.line = line;
    this.line2 = line2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the addView below is the only place attaching happens. If
    // attachToParent is true and parent is null, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.mci_fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentWithdrawBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failure can report which view is missing.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block and skips the return, so the
    // code after the block runs only for a missing view. The checks run from button to toolbar,
    // and the first absent view ends the search.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      FormSectionComponent label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is null-checked as a plain View before it is wrapped, so a missing toolbar is
      // reported under R.id.toolbar like any other view.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      return new MciFragmentWithdrawBinding((ConstraintLayout) rootView, button, imageView, label,
          line, line2, progressBar, recyclerView, binding_toolbar);
    }
    // Turns the id left by the failing lookup into its resource name for the message. For example,
    // if both progressBar and recyclerView are missing, the message names only progressBar,
    // because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
