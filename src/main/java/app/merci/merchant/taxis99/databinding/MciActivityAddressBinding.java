/*
 * Wraps the inflated address screen layout and holds typed, non-null references to its child
 * views, so callers read them as fields instead of repeating ID lookups. Either inflate overload
 * inflates the layout and hands the root to bind. Bind looks up every required child by ID in a
 * fixed order and builds the instance only when all of them were found. The first missing view
 * stops the lookup and raises a NullPointerException naming that ID's resource. The root must also
 * be a CoordinatorLayout for the final cast to succeed.
 */
package app.merci.merchant.taxis99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.merci.merchant.taxis99.R;

import com.google.android.material.button.MaterialButton;

import foundation.merci.databinding.MciToolbarWhiteLabelBinding;

/**
 * Instances are created only through bind, so each public field refers to a view that was found
 * under the root at bind time and is never null.
 */
public final class MciActivityAddressBinding implements ViewBinding {
    public final RecyclerView addressRecycler;
    public final Barrier barrier;
    public final View bgView;
    public final View bgView2;
    public final ConstraintLayout constraintLayout;
    public final EditText editText;
    public final ImageView eraseTextButton;
    public final TextView noResultsTextView;
    public final ProgressBar progressBar;
    public final TextView recentsTextView;
    public final MaterialButton searchButton;
    public final ImageView searchIcon;
    /**
     * Kept private and exposed through getRoot, whose return type narrows the interface's View to
     * CoordinatorLayout so callers need no cast.
     */
    private final CoordinatorLayout rootView;
    /**
     * Holds the toolbar's own binding object built from the found toolbar view; the raw toolbar
     * view itself is not stored as a field.
     */
    public final MciToolbarWhiteLabelBinding toolbar;
    public final RecyclerView userAddressesRecyclerView;
    public final TextView userAddressesTextView;

    /**
     * Private so that construction goes through bind, which has already null-checked every
     * argument; the constructor itself checks nothing and only stores references.
     */
    private MciActivityAddressBinding(CoordinatorLayout rootView, RecyclerView addressRecycler, Barrier barrier, View bgView, View bgView2, ConstraintLayout constraintLayout, EditText editText, ImageView eraseTextButton, TextView noResultsTextView, ProgressBar progressBar, TextView recentsTextView, MaterialButton searchButton, ImageView searchIcon, MciToolbarWhiteLabelBinding toolbar, RecyclerView userAddressesRecyclerView, TextView userAddressesTextView) {
        this.rootView = rootView;
        this.addressRecycler = addressRecycler;
        this.barrier = barrier;
        this.bgView = bgView;
        this.bgView2 = bgView2;
        this.constraintLayout = constraintLayout;
        this.editText = editText;
        this.eraseTextButton = eraseTextButton;
        this.noResultsTextView = noResultsTextView;
        this.progressBar = progressBar;
        this.recentsTextView = recentsTextView;
        this.searchButton = searchButton;
        this.searchIcon = searchIcon;
        this.toolbar = toolbar;
        this.userAddressesRecyclerView = userAddressesRecyclerView;
        this.userAddressesTextView = userAddressesTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere until the caller adds it.
     */
    public static MciActivityAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly after inflation.
     */
    public static MciActivityAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching by hand afterwards makes the inflater return the layout's
        // own root rather than the parent, which is the view bind expects; a non-null parent still
        // supplies layout params for that root.
        View root = layoutInflater.inflate(R.layout.mci_activity_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in missingId, so on failure the exception names the first
     * view not found. For example, if addressRecycler and barrier are found but bgView is absent,
     * missingId already holds R.id.bgView when that lookup returns null, and the message names
     * that resource.
     */
    public static MciActivityAddressBinding bind(View view) {
        View bgView;
        View toolbarView;
        // Holds the ID of the view being looked up, reported when it is missing.
        int missingId = R.id.addressRecycler;
        RecyclerView addressRecycler = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
        if (addressRecycler != null) {
            missingId = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, missingId);
            // The assignment to missingId sits inside the condition to stay in step with the
            // lookup; because && short-circuits, a null barrier skips the bgView lookup and leaves
            // missingId at R.id.barrier.
            if (barrier != null && (bgView = ViewBindings.findChildViewById(view, (missingId = R.id.bgView))) != null) {
                View bgView2 = ViewBindings.findChildViewById(view, (missingId = R.id.bgView2));
                if (bgView2 != null) {
                    missingId = R.id.constraintLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                    if (constraintLayout != null) {
                        missingId = R.id.editText;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, missingId);
                        if (editText != null) {
                            missingId = R.id.eraseTextButton;
                            ImageView eraseTextButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
                            if (eraseTextButton != null) {
                                missingId = R.id.noResultsTextView;
                                TextView noResultsTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (noResultsTextView != null) {
                                    missingId = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
                                    if (progressBar != null) {
                                        missingId = R.id.recentsTextView;
                                        TextView recentsTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                        if (recentsTextView != null) {
                                            missingId = R.id.searchButton;
                                            MaterialButton searchButton = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
                                            if (searchButton != null) {
                                                missingId = R.id.searchIcon;
                                                ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                // The toolbar is looked up as a plain View and bound
                                                // only after that check passes, so a missing toolbar
                                                // is reported under R.id.toolbar rather than failing
                                                // inside its binding.
                                                if (searchIcon != null && (toolbarView = ViewBindings.findChildViewById(view, (missingId = R.id.toolbar))) != null) {
                                                    MciToolbarWhiteLabelBinding toolbar = MciToolbarWhiteLabelBinding.bind(toolbarView);
                                                    missingId = R.id.userAddressesRecyclerView;
                                                    RecyclerView userAddressesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
                                                    if (userAddressesRecyclerView != null) {
                                                        missingId = R.id.userAddressesTextView;
                                                        TextView userAddressesTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                        if (userAddressesTextView != null) {
                                                            // The cast throws ClassCastException if the inflated
                                                            // root is not a CoordinatorLayout, even when every
                                                            // child lookup succeeded.
                                                            return new MciActivityAddressBinding((CoordinatorLayout) view, addressRecycler, barrier, bgView, bgView2, constraintLayout, editText, eraseTextButton, noResultsTextView, progressBar, recentsTextView, searchButton, searchIcon, toolbar, userAddressesRecyclerView, userAddressesTextView);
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
        // Reached only when some lookup returned null; getResourceName turns the stored integer ID
        // into a readable package:type/name string for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
