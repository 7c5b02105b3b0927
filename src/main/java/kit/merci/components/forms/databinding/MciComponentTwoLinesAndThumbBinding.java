/*
 * Inflates or wraps the mci_component_two_lines_and_thumb layout and exposes its eight required
 * child views as final fields, with the root typed as ConstraintLayout. Both inflate overloads
 * pass the new view to bind. bind looks each id up below the root in a fixed order and calls the
 * private constructor only when all of them are found. A missing id ends the lookup at the first
 * gap and raises a NullPointerException naming that resource, so a caller gets either a fully
 * populated binding or none.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kit.merci.components.forms.R;

public final class MciComponentTwoLinesAndThumbBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the passed view to ConstraintLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBright;

  @NonNull
  public final AppCompatImageView ivChevron;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private MciComponentTwoLinesAndThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageView,
      @NonNull ImageView ivBright, @NonNull AppCompatImageView ivChevron,
      @NonNull ImageView ivIcon, @NonNull View line, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.ivBright = ivBright;
    this.ivChevron = ivChevron;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentTwoLinesAndThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentTwoLinesAndThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while still attaching false lets the inflater build layout params for
    // that parent without adding the view, so the add below happens exactly once and only on
    // request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mci_component_two_lines_and_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentTwoLinesAndThumbBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // For example, if cardView and imageView resolve but ivBright does not, id still holds
    // R.id.ivBright at the break and the exception names that resource; the later ids are never
    // looked up.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBright;
      ImageView ivBright = ViewBindings.findChildViewById(rootView, id);
      if (ivBright == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      AppCompatImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MciComponentTwoLinesAndThumbBinding((ConstraintLayout) rootView, cardView,
          imageView, ivBright, ivChevron, ivIcon, line, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
