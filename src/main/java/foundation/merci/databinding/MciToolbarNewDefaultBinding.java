/*
 * Inflates or wraps a toolbar layout whose root is an AppBarLayout holding a Toolbar and a title
 * TextView. Both inflate overloads pass the inflated root to bind. Bind casts the root, finds the
 * two children by id in order and builds the instance. A missing child ends in a
 * NullPointerException naming its id.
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
public final class MciToolbarNewDefaultBinding implements ViewBinding {
    private final AppBarLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the cast root for both.
     */
    public final AppBarLayout appBarLayout;

    public final Toolbar appToolbar;

    public final TextView toolbarTitle;

    private MciToolbarNewDefaultBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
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

    public static MciToolbarNewDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation with attach set to false takes layout params from parent without attaching; the
     * view is added only when attachToParent is true.
     */
    public static MciToolbarNewDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mci_toolbar_new_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MciToolbarNewDefaultBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
        // ClassCastException first.
        AppBarLayout appBarLayout = (AppBarLayout) rootView;

        int id;
        // The lookups run appToolbar, then toolbar_title. If appToolbar is missing, the break
        // leaves id set to it and the title is never searched.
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

            return new MciToolbarNewDefaultBinding((AppBarLayout) rootView, appBarLayout,
                    appToolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
