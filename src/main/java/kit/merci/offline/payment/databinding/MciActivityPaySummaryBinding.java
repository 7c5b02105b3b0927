package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;
import foundation.merci.external.ui.ProgressView;

import kit.merci.components.forms.ui.FormSimpleComponent;
import kit.merci.offline.payment.R;

/**
 * Holds typed references to the payment receipt screen. cardContentView is the block that is
 * captured when the receipt is shared, and it holds the three data rows.
 */
public final class MciActivityPaySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardContentView;

  @NonNull
  public final FormSimpleComponent paySummaryDate;

  @NonNull
  public final FormSimpleComponent paySummaryEstablishment;

  @NonNull
  public final FormSimpleComponent paySummaryValue;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  private MciActivityPaySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardContentView, @NonNull FormSimpleComponent paySummaryDate,
      @NonNull FormSimpleComponent paySummaryEstablishment,
      @NonNull FormSimpleComponent paySummaryValue, @NonNull ProgressView progressView,
      @NonNull MciToolbarWhiteLabelBinding toolbar) {
    this.rootView = rootView;
    this.cardContentView = cardContentView;
    this.paySummaryDate = paySummaryDate;
    this.paySummaryEstablishment = paySummaryEstablishment;
    this.paySummaryValue = paySummaryValue;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityPaySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityPaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own view for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mci_activity_pay_summary, parent, false);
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
  public static MciActivityPaySummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardContentView;
      LinearLayout cardContentView = ViewBindings.findChildViewById(rootView, id);
      if (cardContentView == null) {
        break missingId;
      }

      id = R.id.paySummaryDate;
      FormSimpleComponent paySummaryDate = ViewBindings.findChildViewById(rootView, id);
      if (paySummaryDate == null) {
        break missingId;
      }

      id = R.id.paySummaryEstablishment;
      FormSimpleComponent paySummaryEstablishment = ViewBindings.findChildViewById(rootView, id);
      if (paySummaryEstablishment == null) {
        break missingId;
      }

      id = R.id.paySummaryValue;
      FormSimpleComponent paySummaryValue = ViewBindings.findChildViewById(rootView, id);
      if (paySummaryValue == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the included toolbar throws from its own bind with that inner id.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      return new MciActivityPaySummaryBinding((ConstraintLayout) rootView, cardContentView,
          paySummaryDate, paySummaryEstablishment, paySummaryValue, progressView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
