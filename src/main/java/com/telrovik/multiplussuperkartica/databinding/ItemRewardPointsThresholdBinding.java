/*
 * Wraps the item_reward_points_threshold layout, exposing its nine required children as final
 * fields. The inflate overloads create the tree from the layout resource and always finish in
 * bind. bind checks each id in turn and either builds the binding or throws on the first missing
 * view. Views are resolved only once, at bind time, so later reads of the fields cost nothing and
 * always return the same instances.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemRewardPointsThresholdBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ConstraintLayout Barrier is a layout helper rather than content, yet bind still requires
   * it. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final ImageView ivRewardedIcon;

  @NonNull
  public final TextView tvBottomExplanation;

  @NonNull
  public final TextView tvBravo;

  @NonNull
  public final TextView tvOsvojiliSte;

  @NonNull
  public final TextView tvRewardCaption;

  @NonNull
  public final TextView tvUnrewardedExplanation;

  /**
   * Typed only as View, so any view class placed under view_reward_bg satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View viewRewardBg;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ItemRewardPointsThresholdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivRewardIcon, @NonNull ImageView ivRewardedIcon,
      @NonNull TextView tvBottomExplanation, @NonNull TextView tvBravo,
      @NonNull TextView tvOsvojiliSte, @NonNull TextView tvRewardCaption,
      @NonNull TextView tvUnrewardedExplanation, @NonNull View viewRewardBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivRewardIcon = ivRewardIcon;
    this.ivRewardedIcon = ivRewardedIcon;
    this.tvBottomExplanation = tvBottomExplanation;
    this.tvBravo = tvBravo;
    this.tvOsvojiliSte = tvOsvojiliSte;
    this.tvRewardCaption = tvRewardCaption;
    this.tvUnrewardedExplanation = tvUnrewardedExplanation;
    this.viewRewardBg = viewRewardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ItemRewardPointsThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and attaching is done manually afterwards.
    // Passing parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.item_reward_points_threshold, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsThresholdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the labeled break carries the failing id out of the block. For
    // example, a layout missing only tv_bravo leaves id as tv_bravo, after barrier through
    // tv_bottom_explanation have passed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_rewarded_icon;
      ImageView ivRewardedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardedIcon == null) {
        break missingId;
      }

      id = R.id.tv_bottom_explanation;
      TextView tvBottomExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomExplanation == null) {
        break missingId;
      }

      id = R.id.tv_bravo;
      TextView tvBravo = ViewBindings.findChildViewById(rootView, id);
      if (tvBravo == null) {
        break missingId;
      }

      id = R.id.tv_osvojili_ste;
      TextView tvOsvojiliSte = ViewBindings.findChildViewById(rootView, id);
      if (tvOsvojiliSte == null) {
        break missingId;
      }

      id = R.id.tv_reward_caption;
      TextView tvRewardCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCaption == null) {
        break missingId;
      }

      id = R.id.tv_unrewarded_explanation;
      TextView tvUnrewardedExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrewardedExplanation == null) {
        break missingId;
      }

      id = R.id.view_reward_bg;
      View viewRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardBg == null) {
        break missingId;
      }

      // Reached only after every check passes. If the root is not a ConstraintLayout, this cast
      // throws a ClassCastException.
      return new ItemRewardPointsThresholdBinding((ConstraintLayout) rootView, barrier, ivRewardIcon,
          ivRewardedIcon, tvBottomExplanation, tvBravo, tvOsvojiliSte, tvRewardCaption,
          tvUnrewardedExplanation, viewRewardBg);
    }
    // Runs only after a break. getResourceName turns the integer id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
