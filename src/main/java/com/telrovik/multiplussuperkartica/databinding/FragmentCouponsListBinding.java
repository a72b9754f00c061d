/*
 * Binds the coupons-list layout to typed references for its filter chip group, coupon list,
 * swipe-refresh container and no-results image and text. Both inflate overloads end in bind, which
 * resolves each child by ID and hands them to the private constructor, so an instance exists only
 * once every view was found under one root.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.chip.ChipGroup;

public final class FragmentCouponsListBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup cgFilters;

  @NonNull
  public final ImageView ivNoResults;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView tvNoResults;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private FragmentCouponsListBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup cgFilters,
      @NonNull ImageView ivNoResults, @NonNull RecyclerView rvCoupons,
      @NonNull SwipeRefreshLayout srLayout, @NonNull TextView tvNoResults) {
    this.rootView = rootView;
    this.cgFilters = cgFilters;
    this.ivNoResults = ivNoResults;
    this.rvCoupons = rvCoupons;
    this.srLayout = srLayout;
    this.tvNoResults = tvNoResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentCouponsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_coupons_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and is reported by ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the failing lookup;
    // with several views missing, the earliest in this sequence is reported.
    missingId: {
      id = R.id.cg_filters;
      ChipGroup cgFilters = ViewBindings.findChildViewById(rootView, id);
      if (cgFilters == null) {
        break missingId;
      }

      id = R.id.iv_no_results;
      ImageView ivNoResults = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResults == null) {
        break missingId;
      }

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

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCouponsListBinding((ConstraintLayout) rootView, cgFilters, ivNoResults,
          rvCoupons, srLayout, tvNoResults);
    }
    // getResourceName gives the full "package:id/name" form, so a missing RecyclerView yields a
    // message ending in ":id/rv_coupons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
