/*
 * Tutorial screen binding: inflate inflates R.layout.mci_activity_offline_payment_tutorial,
 * attaches it to a parent if asked, and passes the root to bind. bind finds the seven required
 * child ids one by one and builds the instance only when every one is present. Otherwise it
 * throws. Each field is final and set once in the private constructor, so a built binding never
 * holds a null view.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import foundation.merci.external.util.view.timdicator.TimdicatorViewGroup;

import kit.merci.offline.payment.R;

/**
 * Holds typed references to the tutorial screen: the horizontal page list, its dot indicator, the
 * text block below it and the two buttons.
 */
public final class MciActivityOfflinePaymentTutorialBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as ConstraintLayout because bind casts
   * the root before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Found among the root's descendants by id, so it is a separate, nested layout and never the
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TimdicatorViewGroup indicatorViewGroup;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final RecyclerView recyclerView;

  private MciActivityOfflinePaymentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TimdicatorViewGroup indicatorViewGroup, @NonNull TextView label,
      @NonNull TextView label2, @NonNull MaterialButton mainButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.indicatorViewGroup = indicatorViewGroup;
    this.label = label;
    this.label2 = label2;
    this.mainButton = mainButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityOfflinePaymentTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false returns the view unattached, so the caller must place getRoot
    // somewhere, such as in setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityOfflinePaymentTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own view for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mci_activity_offline_payment_tutorial, parent, false);
    // addView runs before bind, so if bind throws, the inflated view has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is not found below rootView. The root is
   * cast to ConstraintLayout only after every view is found.
   */
  @NonNull
  public static MciActivityOfflinePaymentTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that on break it names the view that failed. For example,
      // if label2 is absent, id is R.id.label2 and the views already found are dropped.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.indicatorViewGroup;
      TimdicatorViewGroup indicatorViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewGroup == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.mainButton;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast is not checked. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the NullPointerException below.
      return new MciActivityOfflinePaymentTutorialBinding((ConstraintLayout) rootView,
          closeButton, constraintLayout, indicatorViewGroup, label, label2, mainButton,
          recyclerView);
    }
    // getResourceName gives the "package:type/entry" form, so the message ends with something like
    // ":id/label2" for the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
