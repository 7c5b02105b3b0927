/*
 * Binds the mci_activity_lock layout: inflate produces the view tree and hands it to bind, which
 * requires one ProgressView child and casts the root to ConstraintLayout. When the progress view
 * is absent, bind throws a NullPointerException naming the missing id instead of returning a
 * partly filled binding.
 */
package kit.merci.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.external.ui.ProgressView;

import kit.merci.auth.R;

public final class MciActivityLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressView progressView;

  private MciActivityLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityLockBinding bind(@NonNull View rootView) {
    // missing resource IDs
    int id;
    // Leaving the labelled block with break skips the return and lands on the error path, with id
    // still holding the resource that was not found.
    missingId: {
      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new MciActivityLockBinding((ConstraintLayout) rootView, progressView);
    }
    // getResourceName gives the full resource name, of the form package:type/entry, so the message
    // reads 'Missing required view with ID: ' followed by that name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
