/*
 * Inflates or wraps a progress layout whose root is a ConstraintLayout holding two ProgressBars
 * and two AppCompatTextViews. Both inflate overloads pass the inflated root to bind. Bind casts
 * the root, finds the four children by id in a fixed order and builds the instance only if all are
 * found. The root is exposed both as the constraintLayout field and through getRoot.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

/**
 * A view binding for a layout XML file.
 */
public final class MciViewProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the cast root for both parameters.
     */
    public final ConstraintLayout constraintLayout;

    public final ProgressBar progressBar;

    public final ProgressBar progressBarBig;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    private MciViewProgressBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
            ProgressBar progressBar, ProgressBar progressBarBig, AppCompatTextView subtitleView,
            AppCompatTextView titleView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.progressBar = progressBar;
        this.progressBarBig = progressBarBig;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MciViewProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false takes parent's layout params without attaching; addView
     * runs only when attachToParent is true.
     */
    public static MciViewProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mci_view_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MciViewProgressBinding bind(View rootView) {
        // This cast runs before any lookup, so a wrong root type throws ClassCastException before
        // a missing child can be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        int id;
        // Lookups run progressBar, progressBarBig, subtitleView, titleView, each overwriting id
        // first. If the first two are found and subtitleView is not, the break leaves id set to
        // subtitleView. The message names it and titleView is never searched.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarBig;
            ProgressBar progressBarBig = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBig == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new MciViewProgressBinding((ConstraintLayout) rootView, constraintLayout,
                    progressBar, progressBarBig, subtitleView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
