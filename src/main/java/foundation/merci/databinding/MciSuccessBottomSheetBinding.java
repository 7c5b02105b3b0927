/*
 * Inflates or wraps a bottom sheet layout with a ConstraintLayout root and exposes five child
 * views: a guideline, two ImageViews and two TextViews. Both inflate overloads end in bind, which
 * finds every child by id in a fixed order and builds the instance only when all are present.
 * Callers reach the children through the public fields and the root through getRoot.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

/**
 * A view binding for a layout XML file.
 */
public final class MciSuccessBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers get no subclass methods on it without a cast.
     */
    public final View guideline;

    public final ImageView imageView;

    public final TextView subtitleTextView;

    public final TextView titleTextView;

    public final ImageView whiteView;

    private MciSuccessBottomSheetBinding(ConstraintLayout rootView, View guideline,
            ImageView imageView, TextView subtitleTextView, TextView titleTextView,
            ImageView whiteView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imageView = imageView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.whiteView = whiteView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MciSuccessBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false lets the parent supply layout params without attaching;
     * the later addView attaches the view only on request.
     */
    public static MciSuccessBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mci_success_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MciSuccessBottomSheetBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id before searching, so a break leaves the failing id behind. For
        // example, if guideline and imageView are found but subtitleTextView is not, the message
        // names subtitleTextView and the last two ids are never searched.
        missingId: {
            id = R.id.guideline;
            View guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.whiteView;
            ImageView whiteView = ViewBindings.findChildViewById(rootView, id);
            if (whiteView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all five children are found,
            // so a missing child is reported before a wrong root type.
            return new MciSuccessBottomSheetBinding((ConstraintLayout) rootView, guideline,
                    imageView, subtitleTextView, titleTextView, whiteView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
