/*
 * Inflates or wraps a header layout with a ConstraintLayout root and exposes its single welcome
 * TextView. Both inflate overloads inflate the layout and pass the root to bind, which finds the
 * child by id and builds the instance; bind can also wrap a view that is already inflated.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

/**
 * A view binding for a layout XML file.
 */
public final class MciNavigationViewWlHomeHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView welcomeTextView;

    private MciNavigationViewWlHomeHeaderBinding(ConstraintLayout rootView, TextView welcomeTextView) {
        this.rootView = rootView;
        this.welcomeTextView = welcomeTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MciNavigationViewWlHomeHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it can supply layout params
     * while the view stays detached; addView runs only when attachToParent is true.
     */
    public static MciNavigationViewWlHomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mci_navigation_view_wl_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MciNavigationViewWlHomeHeaderBinding bind(View rootView) {
        int id;
        // On a null lookup the labeled block is left with id still set, so the message names that
        // id. The root is cast only after the child is found.
        missingId: {
            id = R.id.welcomeTextView;
            TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTextView == null) {
                break missingId;
            }

            return new MciNavigationViewWlHomeHeaderBinding((ConstraintLayout) rootView, welcomeTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
