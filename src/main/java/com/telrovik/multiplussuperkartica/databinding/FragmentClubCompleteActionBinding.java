/*
 * Binds the fragment_club_complete_action layout: a ConstraintLayout root with an ImageView and a
 * MaterialTextView. inflate parses the layout and passes its root to bind. bind finds both
 * children by id and builds the holder, or throws naming the first missing id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentClubCompleteActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  /**
   * Typed as MaterialTextView, so a plain TextView under tv_title would fail in bind with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentClubCompleteActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComplete, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubCompleteActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubCompleteActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent, because attachToRoot is false; addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_club_complete_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubCompleteActionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the error.
    int id = R.id.iv_complete;
    missingId: {
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      // Reached only after iv_complete was found; a missing tv_title leaves id set to
      // R.id.tv_title for the error below.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, after both children are confirmed.
      return new FragmentClubCompleteActionBinding((ConstraintLayout) rootView, ivComplete, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
