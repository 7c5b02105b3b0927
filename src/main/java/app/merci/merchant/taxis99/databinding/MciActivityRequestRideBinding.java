/*
 * Binds the ride request screen layout to an object whose public fields are typed references to
 * its buttons, labels, containers, list, progress bar and toolbar. Inflation follows the same path
 * in both inflate overloads: inflate the layout without attaching, optionally add it to the
 * parent, then pass the root to bind. Bind resolves every required child by ID in declaration
 * order, tracking the current ID so a failure names the first absent view. Only when all lookups
 * succeed is the private constructor called, with the root cast to CoordinatorLayout and the
 * toolbar view wrapped in its own binding.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

/**
 * Every field is final and filled once by the constructor, so a binding reflects the view tree as
 * it was at bind time and never re-queries it.
 */
public final class MciActivityRequestRideBinding implements ViewBinding {
    public final ConstraintLayout carsContainer;
    public final RecyclerView carsRecyclerView;
    public final ImageView centerView;
    public final MaterialButton chooseCarButton;
    public final MaterialButton choosePaymentButton;
    public final ConstraintLayout constraintLayout;
    /**
     * Typed as plain View because bind looks it up without a cast; the same holds for line and
     * originContainer, so any view type with that ID is accepted.
     */
    public final View destinationContainer;
    public final TextView destinationLabel;
    public final TextView destinationTextView;
    public final ImageView greyImageView;
    public final View line;
    public final FloatingActionButton myLocationButton;
    public final View originContainer;
    public final ConstraintLayout originDestinationContainer;
    public final TextView originLabel;
    public final TextView originTextView;
    public final ImageView pinView;
    public final ProgressBar progressBar;
    /**
     * Private and returned by getRoot; it is the same object passed to bind, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    /**
     * A nested binding built from the toolbar child view, giving access to the toolbar's own
     * children through that object.
     */
    public final MciToolbarWhiteLabelBinding toolbar;

    /**
     * Only bind calls this, after every argument has passed its null check, so the stored
     * references are non-null by construction.
     */
    private MciActivityRequestRideBinding(CoordinatorLayout rootView, ConstraintLayout carsContainer, RecyclerView carsRecyclerView, ImageView centerView, MaterialButton chooseCarButton, MaterialButton choosePaymentButton, ConstraintLayout constraintLayout, View destinationContainer, TextView destinationLabel, TextView destinationTextView, ImageView greyImageView, View line, FloatingActionButton myLocationButton, View originContainer, ConstraintLayout originDestinationContainer, TextView originLabel, TextView originTextView, ImageView pinView, ProgressBar progressBar, MciToolbarWhiteLabelBinding toolbar) {
        this.rootView = rootView;
        this.carsContainer = carsContainer;
        this.carsRecyclerView = carsRecyclerView;
        this.centerView = centerView;
        this.chooseCarButton = chooseCarButton;
        this.choosePaymentButton = choosePaymentButton;
        this.constraintLayout = constraintLayout;
        this.destinationContainer = destinationContainer;
        this.destinationLabel = destinationLabel;
        this.destinationTextView = destinationTextView;
        this.greyImageView = greyImageView;
        this.line = line;
        this.myLocationButton = myLocationButton;
        this.originContainer = originContainer;
        this.originDestinationContainer = originDestinationContainer;
        this.originLabel = originLabel;
        this.originTextView = originTextView;
        this.pinView = pinView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attachment; the returned root has no
     * parent until the caller adds it.
     */
    public static MciActivityRequestRideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails with NullPointerException at addView, after
     * the layout has already been inflated.
     */
    public static MciActivityRequestRideBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself; attaching
        // in the inflater would return the parent instead, which bind could not use as this
        // layout's root.
        View root = layoutInflater.inflate(R.layout.mci_activity_request_ride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and missingId is overwritten just before each one, so
     * whichever lookup first returns null decides the ID named in the exception. If carsContainer
     * and carsRecyclerView exist but centerView does not, missingId is R.id.centerView when the
     * chain stops, and later views are never looked up.
     */
    public static MciActivityRequestRideBinding bind(View view) {
        View destinationContainer;
        View line;
        View originContainer;
        View toolbarView;
        // Holds the ID of the view being looked up, reported when it is missing.
        int missingId = R.id.carsContainer;
        ConstraintLayout carsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
        if (carsContainer != null) {
            missingId = R.id.carsRecyclerView;
            RecyclerView carsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (carsRecyclerView != null) {
                missingId = R.id.centerView;
                ImageView centerView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                if (centerView != null) {
                    missingId = R.id.chooseCarButton;
                    MaterialButton chooseCarButton = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                    if (chooseCarButton != null) {
                        missingId = R.id.choosePaymentButton;
                        MaterialButton choosePaymentButton = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                        if (choosePaymentButton != null) {
                            missingId = R.id.constraintLayout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                            // missingId is set to R.id.destinationContainer inside the condition
                            // before that lookup runs; if constraintLayout is null,
                            // short-circuiting skips it and missingId stays at
                            // R.id.constraintLayout.
                            if (constraintLayout != null && (destinationContainer = ViewBindings.findChildViewById(view, (missingId = R.id.destinationContainer))) != null) {
                                missingId = R.id.destinationLabel;
                                TextView destinationLabel = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (destinationLabel != null) {
                                    missingId = R.id.destinationTextView;
                                    TextView destinationTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                    if (destinationTextView != null) {
                                        missingId = R.id.greyImageView;
                                        ImageView greyImageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                        // The line view is looked up untyped; a null greyImageView
                                        // stops the chain before the line lookup, so the error
                                        // then names greyImageView.
                                        if (greyImageView != null && (line = ViewBindings.findChildViewById(view, (missingId = R.id.line))) != null) {
                                            missingId = R.id.myLocationButton;
                                            FloatingActionButton myLocationButton = (FloatingActionButton) ViewBindings.findChildViewById(view, missingId);
                                            // myLocationButton is cast to FloatingActionButton, so
                                            // a view of another type with that ID throws
                                            // ClassCastException here rather than a missing-view
                                            // error.
                                            if (myLocationButton != null && (originContainer = ViewBindings.findChildViewById(view, (missingId = R.id.originContainer))) != null) {
                                                missingId = R.id.originDestinationContainer;
                                                ConstraintLayout originDestinationContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                                                if (originDestinationContainer != null) {
                                                    missingId = R.id.originLabel;
                                                    TextView originLabel = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (originLabel != null) {
                                                        missingId = R.id.originTextView;
                                                        TextView originTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                        if (originTextView != null) {
                                                            missingId = R.id.pinView;
                                                            ImageView pinView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                            if (pinView != null) {
                                                                missingId = R.id.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
                                                                // The toolbar is the last lookup; it is checked only
                                                                // after progressBar is found, and its binding is
                                                                // created only once the raw view is known to exist.
                                                                if (progressBar != null && (toolbarView = ViewBindings.findChildViewById(view, (missingId = R.id.toolbar))) != null) {
                                                                    // The root cast to CoordinatorLayout can still fail
                                                                    // after all lookups pass if the inflated root is of
                                                                    // another type.
                                                                    return new MciActivityRequestRideBinding((CoordinatorLayout) view, carsContainer, carsRecyclerView, centerView, chooseCarButton, choosePaymentButton, constraintLayout, destinationContainer, destinationLabel, destinationTextView, greyImageView, line, myLocationButton, originContainer, originDestinationContainer, originLabel, originTextView, pinView, progressBar, MciToolbarWhiteLabelBinding.bind(toolbarView));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check in the chain fails; getResourceName converts the integer ID in
        // missingId into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
