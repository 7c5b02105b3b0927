/*
 * Inflates or wraps a toolbar layout whose root is an AppBarLayout containing a Toolbar and a
 * title TextView. Both inflate overloads end in bind. Bind casts the root, finds the two children
 * by id in order and builds the instance; a missing child is reported by id.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import foundation.merci.R;

/**
 * A view binding for a layout XML file.
 */
public final class MciToolbarWhiteLabelBinding implements ViewBinding {
    private final AppBarLayout rootView;

    /**
     * The same instance as rootView, since bind passes the cast root twice, once as each argument.
     */
    public final AppBarLayout appBarLayout;

    public final Toolbar appToolbar;

    public final TextView toolbarTitle;

    private MciToolbarWhiteLabelBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
            Toolbar appToolbar, TextView toolbarTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appToolbar = appToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    public static MciToolbarWhiteLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach set to false gives the root parent-based layout params while
     * leaving it detached until the optional addView.
     */
    public static MciToolbarWhiteLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mci_toolbar_white_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MciToolbarWhiteLabelBinding bind(View rootView) {
        // Casting first means a wrong root type throws ClassCastException before any child lookup
        // runs.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;

        int id;
        // If a lookup returns null the block is left early; id still holds that view's id, so the
        // message names the view that was searched for.
        missingId: {
            id = R.id.appToolbar;
            Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new MciToolbarWhiteLabelBinding((AppBarLayout) rootView, appBarLayout, appToolbar,
                    toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
