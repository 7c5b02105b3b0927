/*
 * Wraps the market place home layout, giving typed, non-null references to seventeen of its views
 * plus the root. Both inflate methods inflate the layout and pass its root to bind. bind looks up
 * each required view by id under that root in a fixed order. If any view is absent, it throws
 * NullPointerException naming the first missing id; otherwise the private constructor stores every
 * view in a final field. A binding therefore never holds a partial set of views, and its
 * references stay fixed for its lifetime.
 */
package kit.merci.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kit.merci.marketplace.R;

public final class MciFragmentMarketPlaceHomeBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot. bind casts the root to ConstraintLayout, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class with this id binds without a cast, and callers get
   * only View members.
   */
  @NonNull
  public final View appBarLayout;

  @NonNull
  public final ConstraintLayout categoriesContainer;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final MaterialButton categoriesSeeMoreButton;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final ImageView closeButton;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout favoritesContainer;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final MaterialButton favoritesSeeMoreButton;

  @NonNull
  public final TextView favoritesTitle;

  @NonNull
  public final RecyclerView popularRecyclerView;

  @NonNull
  public final MaterialButton popularSeeMoreButton;

  @NonNull
  public final TextView popularTitle;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, after every lookup has succeeded. Argument order must match that call:
   * three RecyclerViews, three MaterialButtons and three TextViews sit side by side, and swapping
   * two of the same type would still compile.
   */
  private MciFragmentMarketPlaceHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appBarLayout, @NonNull ConstraintLayout categoriesContainer,
      @NonNull RecyclerView categoriesRecyclerView,
      @NonNull MaterialButton categoriesSeeMoreButton, @NonNull TextView categoriesTitle,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout favoritesContainer,
      @NonNull RecyclerView favoritesRecyclerView,
      @NonNull MaterialButton favoritesSeeMoreButton, @NonNull TextView favoritesTitle,
      @NonNull RecyclerView popularRecyclerView, @NonNull MaterialButton popularSeeMoreButton,
      @NonNull TextView popularTitle, @NonNull NestedScrollView scrollview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoriesContainer = categoriesContainer;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.categoriesSeeMoreButton = categoriesSeeMoreButton;
    this.categoriesTitle = categoriesTitle;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.contentContainer = contentContainer;
    this.favoritesContainer = favoritesContainer;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.favoritesSeeMoreButton = favoritesSeeMoreButton;
    this.favoritesTitle = favoritesTitle;
    this.popularRecyclerView = popularRecyclerView;
    this.popularSeeMoreButton = popularSeeMoreButton;
    this.popularTitle = popularTitle;
    this.scrollview = scrollview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciFragmentMarketPlaceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciFragmentMarketPlaceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mci_fragment_market_place_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciFragmentMarketPlaceHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, which
    // skips the constructor. Only the first missing view in this order is reported, even if later
    // ones are absent too.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      // findChildViewById returns the view as the declared variable type. A view with this id but
      // an incompatible class therefore throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoriesSeeMoreButton;
      MaterialButton categoriesSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.categoriesTitle;
      TextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. If it is not a ConstraintLayout, this
      // throws ClassCastException even when a later view would also be missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.favoritesContainer;
      ConstraintLayout favoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favoritesSeeMoreButton;
      MaterialButton favoritesSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.favoritesTitle;
      TextView favoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      id = R.id.popularRecyclerView;
      RecyclerView popularRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popularRecyclerView == null) {
        break missingId;
      }

      id = R.id.popularSeeMoreButton;
      MaterialButton popularSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (popularSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.popularTitle;
      TextView popularTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new MciFragmentMarketPlaceHomeBinding((ConstraintLayout) rootView, appBarLayout,
          categoriesContainer, categoriesRecyclerView, categoriesSeeMoreButton, categoriesTitle,
          closeButton, constraintLayout, contentContainer, favoritesContainer, favoritesRecyclerView,
          favoritesSeeMoreButton, favoritesTitle, popularRecyclerView, popularSeeMoreButton,
          popularTitle, scrollview, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form. For example, a missing categoriesTitle leaves id as R.id.categoriesTitle, and the
    // message ends with id/categoriesTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
