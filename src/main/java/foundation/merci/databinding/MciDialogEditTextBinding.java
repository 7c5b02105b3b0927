/*
 * Binds the edit-text dialog layout, exposing its root ConstraintLayout and the single required
 * EditText; inflate inflates the layout and hands it to bind, which throws if the EditText is
 * absent.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

public final class MciDialogEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  private MciDialogEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciDialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added to it here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.mci_dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciDialogEditTextBinding bind(@NonNull View rootView) {
    int id = R.id.editText;
    EditText editText = ViewBindings.findChildViewById(rootView, id);
    // With only one required view, the missing-view exception is thrown inline instead of through
    // a labeled block.
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
    // ClassCastException.
    return new MciDialogEditTextBinding((ConstraintLayout) rootView, editText);
  }
}
