/*
 * Gives typed access to the fragment_reward_point_details layout: its root ConstraintLayout, a
 * RecyclerView and a SwipeRefreshLayout. Inflating builds the tree and passes it to bind. bind
 * checks both children by id and returns the binding, or throws naming the first one missing.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentRewardPointDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRewardPointsDetails;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentRewardPointDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRewardPointsDetails, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.rvRewardPointsDetails = rvRewardPointsDetails;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and adding to it happens separately, so it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reward_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardPointDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup share one exception path, where id holds the failing id.
    // For example, when the RecyclerView is absent, id is rv_reward_points_details and sr_layout
    // is never looked up.
    missingId: {
      id = R.id.rv_reward_points_details;
      RecyclerView rvRewardPointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardPointsDetails == null) {
        break missingId;
      }

      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FragmentRewardPointDetailsBinding((ConstraintLayout) rootView,
          rvRewardPointsDetails, srLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
