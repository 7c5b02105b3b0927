/*
 * Binds the text-and-thumb row layout: icon and chevron images, title, subtitle and trailing text,
 * a line and two trailing barriers. inflate creates the tree and passes it to bind. bind looks up
 * all eight children in field order before constructing the immutable binding. A missing child
 * stops it with a NullPointerException that names that child's resource id.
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

public final class MciComponentTextAndThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevronView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Barrier trailingBarrierEnd;

  @NonNull
  public final Barrier trailingBarrierStart;

  @NonNull
  public final TextView trailingTextView;

  /**
   * The constructor is private, so every instance comes from bind, which passes only non-null
   * views of the declared types.
   */
  private MciComponentTextAndThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevronView, @NonNull AppCompatImageView iconView,
      @NonNull View line, @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull Barrier trailingBarrierEnd, @NonNull Barrier trailingBarrierStart,
      @NonNull TextView trailingTextView) {
    this.rootView = rootView;
    this.chevronView = chevronView;
    this.iconView = iconView;
    this.line = line;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.trailingBarrierEnd = trailingBarrierEnd;
    this.trailingBarrierStart = trailingBarrierStart;
    this.trailingTextView = trailingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciComponentTextAndThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it is built without a parent's
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciComponentTextAndThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which guarantees root is this layout's root for bind.
    // When attaching is requested, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.mci_component_text_and_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciComponentTextAndThumbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the next id before looking it up, and a null result breaks out with that id
    // kept. If, say, trailingBarrierEnd is missing, the three lookups after it are skipped and the
    // message names trailingBarrierEnd.
    missingId: {
      id = R.id.chevronView;
      // The generic lookup is cast to AppCompatImageView on assignment. A plain view with this id
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      id = R.id.trailingBarrierEnd;
      Barrier trailingBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (trailingBarrierEnd == null) {
        break missingId;
      }

      id = R.id.trailingBarrierStart;
      Barrier trailingBarrierStart = ViewBindings.findChildViewById(rootView, id);
      if (trailingBarrierStart == null) {
        break missingId;
      }

      id = R.id.trailingTextView;
      TextView trailingTextView = ViewBindings.findChildViewById(rootView, id);
      if (trailingTextView == null) {
        break missingId;
      }

      // All eight children are known to be non-null here. Only now is the root cast, so a
      // non-ConstraintLayout root throws ClassCastException.
      return new MciComponentTextAndThumbBinding((ConstraintLayout) rootView, chevronView, iconView,
          line, subtitleView, titleView, trailingBarrierEnd, trailingBarrierStart, trailingTextView);
    }
    // The numeric id becomes a readable package:type/entry name, so the thrown message identifies
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
