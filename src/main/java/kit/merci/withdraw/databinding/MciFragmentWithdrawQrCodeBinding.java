/*
 * Binds the mci_fragment_withdraw_qr_code layout, a ConstraintLayout root with 23 required child
 * views, one of them a nested toolbar layout. inflate creates the view tree and calls bind. bind
 * fetches every view by ID in one fixed sequence and builds the binding only after all are found.
 * Callers therefore either get every public field filled or an exception naming the first missing
 * ID.
 */
package kit.merci.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

import kit.merci.components.forms.ui.FormSectionComponent;
import kit.merci.components.forms.ui.FormSimpleComponent;
import kit.merci.withdraw.R;

public final class MciFragmentWithdrawQrCodeBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind passes it in already cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIconView;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceStaticLabel;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final MaterialButton concludeButton;

  @NonNull
  public final TextView cpfView;

  /**
   * Typed as a plain View, so bind checks only that some view with this ID exists, not its class.
   */
  @NonNull
  public final View helperView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FormSectionComponent sectionComponent;

  @NonNull
  public final TextView timerView;

  /**
   * Holds the binding object built from the toolbar view rather than the view itself.
   */
  @NonNull
  public final MciToolbarWhiteLabelBinding toolbar;

  @NonNull
  public final FormSimpleComponent valueComponent;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null.
   */
  private MciFragmentWithdrawQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIconView, @NonNull TextView balanceLabel,
      @NonNull TextView balanceStaticLabel, @NonNull MaterialButton cancelButton,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton changeButton,
      @NonNull TextView codeTextView, @NonNull MaterialButton concludeButton,
      @NonNull TextView cpfView, @NonNull View helperView, @NonNull ImageView imageView,
      @NonNull TextView label, @NonNull TextView label2, @NonNull TextView label3, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull NestedScrollView scrollView, @NonNull FormSectionComponent sectionComponent,
      @NonNull TextView timerView, @NonNull MciToolbarWhiteLabelBinding toolbar,
      @NonNull FormSimpleComponent valueComponent) {
    this.rootView = rootView;
    this.accountIconView = accountIconView;
    this.balanceLabel = balanceLabel;
    this.balanceStaticLabel = balanceStaticLabel;
    this.cancelButton = cancelButton;
    this.cardView = cardView;
    this.changeButton = changeButton;
    this.codeTextView = codeTextView;
    this.concludeButton = concludeButton;
    this.cpfView = cpfView;
    this.helperView = helperView;
    this.imageView = imageView;
    this.label = label;
    this.label2 = label2;
    this.label3 = label3;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.scrollView = scrollView;
    this.sectionComponent = sectionComponent;
    this.timerView = timerView;
    this.toolbar = toolbar;
    this.valueComponent = valueComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentWithdrawQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached anywhere and the caller must add it
    // to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentWithdrawQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use it for layout params
    // without attaching. Attaching happens only in the addView below, which throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mci_fragment_withdraw_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentWithdrawQrCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failure can report which view is missing.
    int id;
    // Every lookup assigns id before searching, and any null result breaks out of this block to
    // the exception below. The local variables are typed per view, so a view with a matching ID
    // but an incompatible class fails at the assignment with a ClassCastException and never
    // reaches that message. Worked case: if line3 and timerView are both absent, the search stops
    // at line3, the seventeenth check, and only line3 is named.
    missingId: {
      // The lookups run in alphabetical order of ID name, from accountIconView to valueComponent,
      // and that order decides which missing view gets reported.
      id = R.id.accountIconView;
      ImageView accountIconView = ViewBindings.findChildViewById(rootView, id);
      if (accountIconView == null) {
        break missingId;
      }

      id = R.id.balanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceStaticLabel;
      TextView balanceStaticLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceStaticLabel == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.changeButton;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.concludeButton;
      MaterialButton concludeButton = ViewBindings.findChildViewById(rootView, id);
      if (concludeButton == null) {
        break missingId;
      }

      id = R.id.cpfView;
      TextView cpfView = ViewBindings.findChildViewById(rootView, id);
      if (cpfView == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionComponent;
      FormSectionComponent sectionComponent = ViewBindings.findChildViewById(rootView, id);
      if (sectionComponent == null) {
        break missingId;
      }

      id = R.id.timerView;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view was null-checked above as a plain View; only now is it wrapped in its own
      // binding, which is kept for the constructor.
      MciToolbarWhiteLabelBinding binding_toolbar = MciToolbarWhiteLabelBinding.bind(toolbar);

      // Checked after the toolbar has been wrapped, so a missing valueComponent throws only after
      // binding_toolbar has been built, and that wrapper is then discarded.
      id = R.id.valueComponent;
      FormSimpleComponent valueComponent = ViewBindings.findChildViewById(rootView, id);
      if (valueComponent == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The root cast throws a ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new MciFragmentWithdrawQrCodeBinding((ConstraintLayout) rootView, accountIconView,
          balanceLabel, balanceStaticLabel, cancelButton, cardView, changeButton, codeTextView,
          concludeButton, cpfView, helperView, imageView, label, label2, label3, line, line2, line3,
          line4, scrollView, sectionComponent, timerView, binding_toolbar, valueComponent);
    }
    // Resolves the id left by the failing lookup to its full resource name, so the message
    // identifies the exact missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
