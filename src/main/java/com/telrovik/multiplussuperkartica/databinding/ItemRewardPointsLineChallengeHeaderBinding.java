/*
 * Binds the item_reward_points_line_challenge_header layout. bind finds a Material button, a logo
 * image and three text views by id and passes them, with the root ConstraintLayout, to the private
 * constructor. inflate builds the tree from the layout and finishes in bind. The binding is all or
 * nothing: the first id that is not found makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

public final class ItemRewardPointsLineChallengeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with id btn_start is not a MaterialButton, the assignment in bind fails with
   * ClassCastException rather than breaking out of the block.
   */
  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvActivatedOn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemRewardPointsLineChallengeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull ImageView ivLogo, @NonNull TextView tvActivatedOn,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivLogo = ivLogo;
    this.tvActivatedOn = tvActivatedOn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsLineChallengeHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsLineChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root that bind needs. The addView below attaches
    // the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reward_points_line_challenge_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsLineChallengeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if btn_start and iv_logo are found but tv_activated_on is not, the block exits
    // with id set to R.id.tv_activated_on, and tv_subtitle and tv_title are not searched.
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_activated_on;
      TextView tvActivatedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatedOn == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRewardPointsLineChallengeHeaderBinding((ConstraintLayout) rootView, btnStart,
          ivLogo, tvActivatedOn, tvSubtitle, tvTitle);
    }
    // The message joins the fixed prefix with a name of the form package:id/tv_activated_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
