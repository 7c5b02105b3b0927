/*
 * Binds one selector item row: a check image, a title and a divider image inside a
 * ConstraintLayout. The root itself also serves as constraintSelectorItemContent, so two fields
 * refer to the same view. inflate creates the row and calls bind, which finds the three children
 * and throws naming the first one it cannot find.
 */
package kit.merci.components.forms.databinding;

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

import kit.merci.components.forms.R;

public final class MciComponentSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field always refers to the same object as rootView, because bind assigns the root itself
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintSelectorItemContent;

  @NonNull
  public final ImageView imageSelectorItemCheck;

  @NonNull
  public final TextView textSelectorItemTitle;

  @NonNull
  public final ImageView viewSelectorItemDivider;

  private MciComponentSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSelectorItemContent,
      @NonNull ImageView imageSelectorItemCheck, @NonNull TextView textSelectorItemTitle,
      @NonNull ImageView viewSelectorItemDivider) {
    this.rootView = rootView;
    this.constraintSelectorItemContent = constraintSelectorItemContent;
    this.imageSelectorItemCheck = imageSelectorItemCheck;
    this.textSelectorItemTitle = textSelectorItemTitle;
    this.viewSelectorItemDivider = viewSelectorItemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent and left detached, so the caller adding it receives a
    // root built without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the row itself and can be bound directly. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mci_component_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentSelectorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the other fields, this one is not searched among the children: the root view is
      // cast and reused. The cast runs before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any missing child is reported.
      ConstraintLayout constraintSelectorItemContent = (ConstraintLayout) rootView;

      // The lookups after the root cast stop at the first null, leaving id set to the missing
      // child's id for the message below. For example, without textSelectorItemTitle the divider
      // is never searched.
      id = R.id.imageSelectorItemCheck;
      ImageView imageSelectorItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectorItemCheck == null) {
        break missingId;
      }

      id = R.id.textSelectorItemTitle;
      TextView textSelectorItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSelectorItemTitle == null) {
        break missingId;
      }

      id = R.id.viewSelectorItemDivider;
      ImageView viewSelectorItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectorItemDivider == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as constraintSelectorItemContent,
      // which is the same object cast earlier.
      return new MciComponentSelectorItemBinding((ConstraintLayout) rootView,
          constraintSelectorItemContent, imageSelectorItemCheck, textSelectorItemTitle,
          viewSelectorItemDivider);
    }
    // Converts the missing id to its resource name for the message, so bind never returns a
    // binding with a null child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
