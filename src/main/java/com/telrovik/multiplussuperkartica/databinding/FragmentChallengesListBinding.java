/*
 * Binds the fragment_challenges_list layout, a ConstraintLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads end in bind, which requires both children by id. The
 * result exposes them as final fields next to getRoot().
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

public final class FragmentChallengesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChallenges;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentChallengesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChallenges, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.rvChallenges = rvChallenges;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; when attachToParent
    // is true, addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_challenges_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the error.
    int id = R.id.rv_challenges;
    missingId: {
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, which is what the checks below rely on.
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new FragmentChallengesListBinding((ConstraintLayout) rootView, rvChallenges, srLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
