/*
 * Wraps the mci_toolbar_title_at_left_without_appbarlayout layout, a Toolbar root with one
 * required title TextView. Both inflate overloads end in bind, which looks up toolbarTitle and
 * throws a NullPointerException naming that id if it is missing.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.marketplace.R;

public final class MciToolbarTitleAtLeftWithoutAppbarlayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarTitle;

  private MciToolbarTitleAtLeftWithoutAppbarlayoutBinding(@NonNull Toolbar rootView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MciToolbarTitleAtLeftWithoutAppbarlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciToolbarTitleAtLeftWithoutAppbarlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters; addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.mci_toolbar_title_at_left_without_appbarlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciToolbarTitleAtLeftWithoutAppbarlayoutBinding bind(@NonNull View rootView) {
    // With a single required child, the id is used directly instead of being tracked through a
    // labelled block.
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbarTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup. A root with no title reports the missing id first, while a
    // non-Toolbar root that has the title fails here with ClassCastException.
    return new MciToolbarTitleAtLeftWithoutAppbarlayoutBinding((Toolbar) rootView, toolbarTitle);
  }
}
