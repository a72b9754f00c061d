/*
 * Binds the fragment_club layout, a ConstraintLayout root holding one RecyclerView. inflate parses
 * the layout and passes its root to bind. bind requires the rv_clubs child and either builds the
 * holder or throws naming that id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; no adapter or layout manager is set here, so the RecyclerView comes
   * back as the layout defines it.
   */
  @NonNull
  public final RecyclerView rvClubs;

  private FragmentClubBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvClubs) {
    this.rootView = rootView;
    this.rvClubs = rvClubs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, so bind receives that root and
    // not parent.
    View root = inflater.inflate(R.layout.fragment_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; id then names it in the error.
    int id = R.id.rv_clubs;
    missingId: {
      RecyclerView rvClubs = ViewBindings.findChildViewById(rootView, id);
      if (rvClubs == null) {
        break missingId;
      }

      return new FragmentClubBinding((ConstraintLayout) rootView, rvClubs);
    }
    // Only one id is looked up, so the message always names rv_clubs.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
