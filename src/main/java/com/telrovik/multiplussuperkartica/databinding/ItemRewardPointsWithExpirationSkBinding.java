/*
 * Wraps the item_reward_points_with_expiration_sk layout, holding its root and four required
 * children. inflate creates the tree and calls bind. bind resolves each child by id and builds the
 * binding only if all are present, otherwise it throws naming the first absent id. The fields are
 * final and non-null, so a holder can read them repeatedly without new lookups.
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

public final class ItemRewardPointsWithExpirationSkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscore before digits in their ids: divider_2 becomes divider2,
   * iv_hourglass_1 becomes ivHourglass1. Search the layout for the id form, not the field name.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivHourglass1;

  @NonNull
  public final TextView tvPoints1;

  @NonNull
  public final TextView tvVaziDo1;

  /**
   * Private, so only bind constructs instances, after every argument has been found.
   */
  private ItemRewardPointsWithExpirationSkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull ImageView ivHourglass1, @NonNull TextView tvPoints1,
      @NonNull TextView tvVaziDo1) {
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

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ItemRewardPointsWithExpirationSkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsWithExpirationSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. parent only shapes the root's layout params, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.item_reward_points_with_expiration_sk, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsWithExpirationSkBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so after a break it names the one that failed.
    // For example, if divider_2 and iv_hourglass_1 are found but tv_points_1 is not, the message
    // reports tv_points_1 and tv_vazi_do_1 is never checked.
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

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new ItemRewardPointsWithExpirationSkBinding((ConstraintLayout) rootView, divider2,
          ivHourglass1, tvPoints1, tvVaziDo1);
    }
    // Entered only through a break. getResourceName turns the integer id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
