/*
 * Holds typed references to the views of the fragment_favorites_list layout: a RecyclerView, a
 * SwipeRefreshLayout and a TextView under a ConstraintLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the three ids one after another and builds
 * an instance only when all of them are found. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentFavoritesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView tvNoFavorites;

  private FragmentFavoritesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCoupons, @NonNull SwipeRefreshLayout srLayout,
      @NonNull TextView tvNoFavorites) {
    this.rootView = rootView;
    this.rvCoupons = rvCoupons;
    this.srLayout = srLayout;
    this.tvNoFavorites = tvNoFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root. The parent is
    // passed only so the inflater can build layout params from it. Attaching is done by hand
    // below, which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_favorites_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the lookup in progress, so a break leaves it naming the view that was not
    // found. For example, if rv_coupons is found but sr_layout is not, id stays at R.id.sr_layout
    // and tv_no_favorites is never looked up.
    missingId: {
      id = R.id.rv_coupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_favorites;
      TextView tvNoFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFavorites == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentFavoritesListBinding((ConstraintLayout) rootView, rvCoupons, srLayout,
          tvNoFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
