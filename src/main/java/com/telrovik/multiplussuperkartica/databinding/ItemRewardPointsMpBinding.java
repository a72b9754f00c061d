/*
 * Binds the item_reward_points_mp layout to four fields: a plain View, an image and two text
 * views. inflate builds the view tree and passes its root to bind. bind looks up the ids
 * divider_2, iv_hourglass_1, tv_points_1 and tv_vazi_do_1 in that order and builds the binding
 * only if all are present, throwing otherwise.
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

public final class ItemRewardPointsMpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View rather than a subclass, so callers get only View methods on it.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivHourglass1;

  @NonNull
  public final TextView tvPoints1;

  @NonNull
  public final TextView tvVaziDo1;

  private ItemRewardPointsMpBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull ImageView ivHourglass1, @NonNull TextView tvPoints1, @NonNull TextView tvVaziDo1) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.ivHourglass1 = ivHourglass1;
    this.tvPoints1 = tvPoints1;
    this.tvVaziDo1 = tvVaziDo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsMpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsMpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back instead of parent because attachToRoot is false. This keeps bind working
    // on the layout root, and the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.item_reward_points_mp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsMpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If divider_2 is missing, the first check already breaks out with id equal to R.id.divider_2,
    // and none of the other three views are searched.
    missingId: {
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_hourglass_1;
      ImageView ivHourglass1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHourglass1 == null) {
        break missingId;
      }

      id = R.id.tv_points_1;
      TextView tvPoints1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints1 == null) {
        break missingId;
      }

      id = R.id.tv_vazi_do_1;
      TextView tvVaziDo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVaziDo1 == null) {
        break missingId;
      }

      return new ItemRewardPointsMpBinding((ConstraintLayout) rootView, divider2, ivHourglass1,
          tvPoints1, tvVaziDo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
