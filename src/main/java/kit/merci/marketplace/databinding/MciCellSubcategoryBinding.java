/*
 * Binds the subcategory section cell layout, which holds a title, a see-more label, a line and a
 * nested RecyclerView. The inflate overloads build R.layout.mci_cell_subcategory and delegate to
 * bind. bind finds the four children in a fixed order and returns an immutable binding. It throws
 * NullPointerException naming the first child that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

public final class MciCellSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeMoreTextView;

  @NonNull
  public final TextView titleTextView;

  private MciCellSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lineView, @NonNull RecyclerView recyclerView,
      @NonNull TextView seeMoreTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.seeMoreTextView = seeMoreTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciCellSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciCellSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout itself. Manual attachment needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mci_cell_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciCellSubcategoryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each lookup records its id before searching, so the code after this block reports the first
    // one that returns null. For example, a missing recyclerView is reported even if titleTextView
    // is also missing.
    missingId: {
      id = R.id.lineView;
      ImageView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      TextView seeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast runs after the lookups, so a root of the wrong type fails only when every child
      // is present.
      return new MciCellSubcategoryBinding((ConstraintLayout) rootView, lineView, recyclerView,
          seeMoreTextView, titleTextView);
    }
    // The resource name makes the exception point at the id in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
