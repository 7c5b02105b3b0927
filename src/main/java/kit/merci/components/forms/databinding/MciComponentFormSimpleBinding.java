/*
 * Holds typed references to the ten children of the simple form layout: two lines, four text
 * views, an icon and three constraint barriers. inflate builds the view tree and passes it to
 * bind. bind resolves every child before calling the private constructor, so a returned instance
 * never has a null field. getRoot returns the root that bind cast to ConstraintLayout.
 */
package kit.merci.components.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kit.merci.components.forms.R;

public final class MciComponentFormSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView helperTextView;

  @NonNull
  public final Barrier horizontalEndBarrier;

  @NonNull
  public final Barrier horizontalStartBarrier;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View topLine;

  @NonNull
  public final Barrier verticalBarrier;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private MciComponentFormSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView errorView, @NonNull TextView helperTextView,
      @NonNull Barrier horizontalEndBarrier, @NonNull Barrier horizontalStartBarrier,
      @NonNull AppCompatImageView iconView, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull View topLine, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.errorView = errorView;
    this.helperTextView = helperTextView;
    this.horizontalEndBarrier = horizontalEndBarrier;
    this.horizontalStartBarrier = horizontalStartBarrier;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topLine = topLine;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentFormSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is built without a parent's layout params and is
    // left unattached. The caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentFormSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root rather than
    // parent. Attaching happens explicitly below, and it throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.mci_component_form_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentFormSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If bottomLine and errorView exist but
    // helperTextView does not, id is R.id.helperTextView when the break happens, and the remaining
    // seven lookups are skipped.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.helperTextView;
      TextView helperTextView = ViewBindings.findChildViewById(rootView, id);
      if (helperTextView == null) {
        break missingId;
      }

      id = R.id.horizontalEndBarrier;
      // findChildViewById is generic, so the assignment casts the found view to Barrier. A view
      // with this id but of another type throws ClassCastException here, not the missing-view
      // error.
      Barrier horizontalEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalEndBarrier == null) {
        break missingId;
      }

      id = R.id.horizontalStartBarrier;
      Barrier horizontalStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStartBarrier == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.verticalBarrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass. A root that is not a ConstraintLayout
      // therefore throws ClassCastException instead of the missing-view exception.
      return new MciComponentFormSimpleBinding((ConstraintLayout) rootView, bottomLine, errorView,
          helperTextView, horizontalEndBarrier, horizontalStartBarrier, iconView, subtitleView,
          titleView, topLine, verticalBarrier);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // Throwing here means bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
