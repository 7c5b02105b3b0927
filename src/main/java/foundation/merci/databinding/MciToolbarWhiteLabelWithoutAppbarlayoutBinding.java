/*
 * Inflates or wraps a layout whose root is itself a Toolbar with a title TextView inside it. Both
 * inflate overloads inflate the layout and hand the root to bind. Bind treats the root as the
 * toolbar and searches only for the title by id.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

/**
 * A view binding for a layout XML file.
 */
public final class MciToolbarWhiteLabelWithoutAppbarlayoutBinding implements ViewBinding {
    private final Toolbar rootView;

    /**
     * Holds the same object as rootView; the toolbar is the layout root rather than a child.
     */
    public final Toolbar appToolbar;

    public final TextView toolbarTitle;

    private MciToolbarWhiteLabelWithoutAppbarlayoutBinding(Toolbar rootView, Toolbar appToolbar,
            TextView toolbarTitle) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static MciToolbarWhiteLabelWithoutAppbarlayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false lets parent supply layout params; the root joins parent
     * only when attachToParent is true.
     */
    public static MciToolbarWhiteLabelWithoutAppbarlayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mci_toolbar_white_label_without_appbarlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MciToolbarWhiteLabelWithoutAppbarlayoutBinding bind(View rootView) {
        // A root that is not a Toolbar fails here with ClassCastException, before the title is
        // searched.
        Toolbar appToolbar = (Toolbar) rootView;

        int id;
        // Only toolbar_title is searched, so it is the only id a missing-view message can name.
        missingId: {
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new MciToolbarWhiteLabelWithoutAppbarlayoutBinding((Toolbar) rootView, appToolbar,
                    toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
