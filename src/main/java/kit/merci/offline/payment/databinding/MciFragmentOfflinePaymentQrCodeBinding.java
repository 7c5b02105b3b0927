/*
 * Inflates the layout R.layout.mci_fragment_offline_payment_qr_code and resolves its child views
 * by id into final public fields, so callers reach each view without repeated lookups. Both
 * inflate overloads end in bind, and bind can also be called on its own for a view tree inflated
 * elsewhere. bind looks up each required view in a fixed order. On the first one not found, it
 * throws a NullPointerException that names that id's resource. The toolbar subtree is handed to
 * MciToolbarPaymentQrBinding, whose own checks run inside this one.
 */
package kit.merci.offline.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import foundation.merci.external.util.view.timdicator.TimdicatorViewGroup;

import kit.merci.offline.payment.R;

/**
 * Holds the root ConstraintLayout and every view found under it. The constructor is private, so
 * instances come only from bind, after all lookups have succeeded.
 */
public final class MciFragmentOfflinePaymentQrCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: it wraps the toolbar subtree and gives access to that
   * layout's own views.
   */
  @NonNull
  public final MciToolbarPaymentQrBinding appBarLayout;

  @NonNull
  public final TextView cardAvailableLimitTxtView;

  @NonNull
  public final ImageView cardBgView;

  @NonNull
  public final TextView cardChangeTxtView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView cardImgView;

  @NonNull
  public final TextView cardSelectedTxtView;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final ViewPager codeViewPager;

  @NonNull
  public final TextView copiedTokenButtonText;

  @NonNull
  public final ConstraintLayout copyTokenButton;

  @NonNull
  public final ImageView copyTokenButtonImg;

  @NonNull
  public final TextView copyTokenButtonText;

  @NonNull
  public final TextView cpfCopiedButtonText;

  @NonNull
  public final ImageView cpfCopyButtonImg;

  @NonNull
  public final TextView cpfTxtView;

  @NonNull
  public final TextView explanationTxtView;

  @NonNull
  public final TimdicatorViewGroup indicator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tokenTxtView;

  @NonNull
  public final TextView yourCPF;

  /**
   * Only bind calls this, and only once every lookup has returned a view, so none of these
   * arguments is null here.
   */
  private MciFragmentOfflinePaymentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarPaymentQrBinding appBarLayout,
      @NonNull TextView cardAvailableLimitTxtView, @NonNull ImageView cardBgView,
      @NonNull TextView cardChangeTxtView, @NonNull ConstraintLayout cardContainer,
      @NonNull ImageView cardImgView, @NonNull TextView cardSelectedTxtView,
      @NonNull ConstraintLayout codeContainer, @NonNull ViewPager codeViewPager,
      @NonNull TextView copiedTokenButtonText, @NonNull ConstraintLayout copyTokenButton,
      @NonNull ImageView copyTokenButtonImg, @NonNull TextView copyTokenButtonText,
      @NonNull TextView cpfCopiedButtonText, @NonNull ImageView cpfCopyButtonImg,
      @NonNull TextView cpfTxtView, @NonNull TextView explanationTxtView,
      @NonNull TimdicatorViewGroup indicator, @NonNull ScrollView scrollView,
      @NonNull TextView tokenTxtView, @NonNull TextView yourCPF) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardAvailableLimitTxtView = cardAvailableLimitTxtView;
    this.cardBgView = cardBgView;
    this.cardChangeTxtView = cardChangeTxtView;
    this.cardContainer = cardContainer;
    this.cardImgView = cardImgView;
    this.cardSelectedTxtView = cardSelectedTxtView;
    this.codeContainer = codeContainer;
    this.codeViewPager = codeViewPager;
    this.copiedTokenButtonText = copiedTokenButtonText;
    this.copyTokenButton = copyTokenButton;
    this.copyTokenButtonImg = copyTokenButtonImg;
    this.copyTokenButtonText = copyTokenButtonText;
    this.cpfCopiedButtonText = cpfCopiedButtonText;
    this.cpfCopyButtonImg = cpfCopyButtonImg;
    this.cpfTxtView = cpfTxtView;
    this.explanationTxtView = explanationTxtView;
    this.indicator = indicator;
    this.scrollView = scrollView;
    this.tokenTxtView = tokenTxtView;
    this.yourCPF = yourCPF;
  }

  /**
   * Returns the view that was passed to bind, which is the view inflate created when the binding
   * came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to produce layout
   * params from until the view is added somewhere.
   */
  @NonNull
  public static MciFragmentOfflinePaymentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentOfflinePaymentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching it. Attaching is done by
    // hand below because inflate with attachToRoot true returns the parent, not the new view, and
    // bind needs the new view.
    View root = inflater.inflate(R.layout.mci_fragment_offline_payment_qr_code, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentOfflinePaymentQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so at any break it still holds the id that failed. For
    // example, if cardBgView is absent, id equals R.id.cardBgView when control leaves the block
    // and reaches the throw below.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView, not rootView itself, so each id
      // looked up here must sit on a descendant.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Binding the toolbar here means a missing view inside the toolbar layout throws from
      // MciToolbarPaymentQrBinding.bind, naming that inner id, before any later view of this
      // layout is checked.
      MciToolbarPaymentQrBinding binding_appBarLayout = MciToolbarPaymentQrBinding.bind(appBarLayout);

      id = R.id.cardAvailableLimitTxtView;
      // findChildViewById is generic over the returned type, so the type check happens at this
      // assignment: a view of the wrong class under this id throws ClassCastException instead of
      // the missing-id message.
      TextView cardAvailableLimitTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cardAvailableLimitTxtView == null) {
        break missingId;
      }

      id = R.id.cardBgView;
      ImageView cardBgView = ViewBindings.findChildViewById(rootView, id);
      if (cardBgView == null) {
        break missingId;
      }

      id = R.id.cardChangeTxtView;
      TextView cardChangeTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeTxtView == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardImgView;
      ImageView cardImgView = ViewBindings.findChildViewById(rootView, id);
      if (cardImgView == null) {
        break missingId;
      }

      id = R.id.cardSelectedTxtView;
      TextView cardSelectedTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectedTxtView == null) {
        break missingId;
      }

      id = R.id.codeContainer;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeViewPager;
      ViewPager codeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (codeViewPager == null) {
        break missingId;
      }

      id = R.id.copiedTokenButtonText;
      TextView copiedTokenButtonText = ViewBindings.findChildViewById(rootView, id);
      if (copiedTokenButtonText == null) {
        break missingId;
      }

      id = R.id.copyTokenButton;
      ConstraintLayout copyTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTokenButton == null) {
        break missingId;
      }

      id = R.id.copyTokenButtonImg;
      ImageView copyTokenButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (copyTokenButtonImg == null) {
        break missingId;
      }

      id = R.id.copyTokenButtonText;
      TextView copyTokenButtonText = ViewBindings.findChildViewById(rootView, id);
      if (copyTokenButtonText == null) {
        break missingId;
      }

      id = R.id.cpfCopiedButtonText;
      TextView cpfCopiedButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cpfCopiedButtonText == null) {
        break missingId;
      }

      id = R.id.cpfCopyButtonImg;
      ImageView cpfCopyButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (cpfCopyButtonImg == null) {
        break missingId;
      }

      id = R.id.cpfTxtView;
      TextView cpfTxtView = ViewBindings.findChildViewById(rootView, id);
      if (cpfTxtView == null) {
        break missingId;
      }

      id = R.id.explanationTxtView;
      TextView explanationTxtView = ViewBindings.findChildViewById(rootView, id);
      if (explanationTxtView == null) {
        break missingId;
      }

      id = R.id.indicator;
      TimdicatorViewGroup indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tokenTxtView;
      TextView tokenTxtView = ViewBindings.findChildViewById(rootView, id);
      if (tokenTxtView == null) {
        break missingId;
      }

      id = R.id.yourCPF;
      TextView yourCPF = ViewBindings.findChildViewById(rootView, id);
      if (yourCPF == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast of rootView to ConstraintLayout
      // happens only now, so a root of another type passes all lookups and then fails with
      // ClassCastException.
      return new MciFragmentOfflinePaymentQrCodeBinding((ConstraintLayout) rootView,
          binding_appBarLayout, cardAvailableLimitTxtView, cardBgView, cardChangeTxtView,
          cardContainer, cardImgView, cardSelectedTxtView, codeContainer, codeViewPager,
          copiedTokenButtonText, copyTokenButton, copyTokenButtonImg, copyTokenButtonText,
          cpfCopiedButtonText, cpfCopyButtonImg, cpfTxtView, explanationTxtView, indicator,
          scrollView, tokenTxtView, yourCPF);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in
    // something like id/yourCPF prefixed by the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
