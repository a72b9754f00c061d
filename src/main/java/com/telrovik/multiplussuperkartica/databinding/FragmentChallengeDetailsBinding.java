/*
 * Binds the fragment_challenge_details layout: a FrameLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate parses the layout and passes its root to bind. bind finds both
 * children by id before building the holder, or throws naming the first id it could not find.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentChallengeDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns both from the single root view, so getRoot() and this
   * field are interchangeable.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvRewardPointsDetails;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentChallengeDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull RecyclerView rvRewardPointsDetails,
      @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.root = root;
    this.rvRewardPointsDetails = rvRewardPointsDetails;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens through addView and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_challenge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the error.
    FrameLayout root = (FrameLayout) rootView;

    // The cast just above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException rather than with the missing-view error.
    int id = R.id.rv_reward_points_details;
    missingId: {
      RecyclerView rvRewardPointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardPointsDetails == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; if sr_layout is then missing, id holds
      // R.id.sr_layout and the thrown message names it.
      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      return new FragmentChallengeDetailsBinding((FrameLayout) rootView, root, rvRewardPointsDetails,
          srLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
