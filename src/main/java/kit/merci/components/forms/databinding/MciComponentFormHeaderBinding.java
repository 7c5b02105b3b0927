/*
 * Gives typed access to the form header layout's nine children: three TextViews, two
 * AppCompatImageViews, a Barrier and three plain Views, all under a ConstraintLayout root. Both
 * inflate methods produce the root and pass it to bind, and bind can also be used directly on an
 * already inflated tree. bind resolves the children one by one and, if any is absent, throws
 * NullPointerException with the resource name of the first missing id. A returned binding
 * therefore has every field set.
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

/** Simple ViewBinding representing mci_component_form_header.xml */
public final class MciComponentFormHeaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView auxiliaryTextView;

  @NonNull public final AppCompatImageView chevronView;

  /**
   * container, guideline and line are all typed as plain View; using any subclass behaviour needs
   * a cast.
   */
  @NonNull public final View container;

  @NonNull public final View guideline;

  /**
   * A ConstraintLayout helper. It must be present in the layout like any visible child, or bind
   * throws.
   */
  @NonNull public final Barrier horizontalBarrier;

  @NonNull public final AppCompatImageView leftIconView;

  @NonNull public final View line;

  @NonNull public final TextView subtitleView;

  @NonNull public final TextView titleView;

  private MciComponentFormHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView auxiliaryTextView, @NonNull AppCompatImageView chevronView,
      @NonNull View container, @NonNull View guideline, @NonNull Barrier horizontalBarrier,
      @NonNull AppCompatImageView leftIconView, @NonNull View line,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.auxiliaryTextView = auxiliaryTextView;
    this.chevronView = chevronView;
    this.container = container;
    this.guideline = guideline;
    this.horizontalBarrier = horizontalBarrier;
    this.leftIconView = leftIconView;
    this.line = line;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentFormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root joins parent through addView when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.mci_component_form_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentFormHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run alphabetically by field, from auxiliaryTextView to titleView. If guideline
    // and line are both absent, the message names guideline, the fourth lookup, and the five later
    // lookups are skipped.
    missingId: {
      id = R.id.auxiliaryTextView;
      TextView auxiliaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryTextView == null) {
        break missingId;
      }

      id = R.id.chevronView;
      AppCompatImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.horizontalBarrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = R.id.leftIconView;
      AppCompatImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // Reached only after all nine lookups succeed. The cast then requires rootView to be a
      // ConstraintLayout.
      return new MciComponentFormHeaderBinding((ConstraintLayout) rootView, auxiliaryTextView,
          chevronView, container, guideline, horizontalBarrier, leftIconView, line, subtitleView,
          titleView);
    }
    // id still holds the failing lookup's value because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
