/*
 * Binds the terms screen layout, whose root is a ConstraintLayout, to its toolbar, an error layout
 * and a WebView. inflate creates the tree from the layout resource and passes it to bind, or bind
 * wraps a tree inflated elsewhere. bind looks up each child by id and wraps the toolbar and error
 * views in their own nested bindings. It returns an instance only when all are found, and
 * otherwise throws, naming the id that failed.
 */
package kit.merci.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.databinding.MciLayoutCommunicationErrorBinding;
import foundation.merci.databinding.MciToolbarNewDefaultBinding;

import kit.merci.auth.R;

public final class MciFragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A nested binding over the error view. bind builds it from the view under R.id.errorLayout, so
   * checks on that view's own children are left to MciLayoutCommunicationErrorBinding.bind.
   */
  @NonNull
  public final MciLayoutCommunicationErrorBinding errorLayout;

  @NonNull
  public final WebView webView;

  private MciFragmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull MciLayoutCommunicationErrorBinding errorLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.errorLayout = errorLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so that attaching is decided
    // below.
    View root = inflater.inflate(R.layout.mci_fragment_terms, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentTermsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(appBarLayout);

      // The root is cast before the error and WebView lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if those children are missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives an existing view.
      MciLayoutCommunicationErrorBinding binding_errorLayout = MciLayoutCommunicationErrorBinding.bind(errorLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same root object fills both the private root and the constraintLayout field.
      return new MciFragmentTermsBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, binding_errorLayout, webView);
    }
    // id holds the last lookup tried, which is the failed one, and getResourceName expands it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
