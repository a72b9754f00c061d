/*
 * Binds the item_reward_points_header_sk layout, the largest of these bindings, with eleven
 * required children: a nested ConstraintLayout, two plain Views, an image, a LinearLayout and six
 * text views. inflate creates the tree and hands its root to bind. bind looks each id up in turn
 * and calls the private constructor only once all eleven are found. A missing id ends the search
 * at once and is reported by name through a NullPointerException, so a binding with a null field
 * is never returned.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemRewardPointsHeaderSkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSkOverview;

  /**
   * divider1 and viewBlueBg are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llPointsWithExpiration;

  @NonNull
  public final TextView tvCampaignEnding;

  @NonNull
  public final TextView tvMojihBodova;

  @NonNull
  public final TextView tvPregled;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View viewBlueBg;

  /**
   * The argument order must match the call at the end of bind, which passes the views in the order
   * they were looked up.
   */
  private ItemRewardPointsHeaderSkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSkOverview, @NonNull View divider1, @NonNull ImageView ivImage,
      @NonNull LinearLayout llPointsWithExpiration, @NonNull TextView tvCampaignEnding,
      @NonNull TextView tvMojihBodova, @NonNull TextView tvPregled, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalCount, @NonNull View viewBlueBg) {
    this.rootView = rootView;
    this.clSkOverview = clSkOverview;
    this.divider1 = divider1;
    this.ivImage = ivImage;
    this.llPointsWithExpiration = llPointsWithExpiration;
    this.tvCampaignEnding = tvCampaignEnding;
    this.tvMojihBodova = tvMojihBodova;
    this.tvPregled = tvPregled;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalCount = tvTotalCount;
    this.viewBlueBg = viewBlueBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsHeaderSkBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsHeaderSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the header root itself. With true it would return
    // parent, and bind would then receive parent instead of the header root.
    View root = inflater.inflate(R.layout.item_reward_points_header_sk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsHeaderSkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With eleven lookups, a late failure still costs all the earlier searches. For example, if
    // only view_blue_bg is missing, ten views are found first and id ends as R.id.view_blue_bg.
    missingId: {
      id = R.id.cl_sk_overview;
      ConstraintLayout clSkOverview = ViewBindings.findChildViewById(rootView, id);
      if (clSkOverview == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_points_with_expiration;
      LinearLayout llPointsWithExpiration = ViewBindings.findChildViewById(rootView, id);
      if (llPointsWithExpiration == null) {
        break missingId;
      }

      id = R.id.tv_campaign_ending;
      TextView tvCampaignEnding = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignEnding == null) {
        break missingId;
      }

      id = R.id.tv_mojih_bodova;
      TextView tvMojihBodova = ViewBindings.findChildViewById(rootView, id);
      if (tvMojihBodova == null) {
        break missingId;
      }

      id = R.id.tv_pregled;
      TextView tvPregled = ViewBindings.findChildViewById(rootView, id);
      if (tvPregled == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.view_blue_bg;
      View viewBlueBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBlueBg == null) {
        break missingId;
      }

      // The cast holds only when the header layout's root is a ConstraintLayout. Any other root
      // type fails here with ClassCastException.
      return new ItemRewardPointsHeaderSkBinding((ConstraintLayout) rootView, clSkOverview, divider1,
          ivImage, llPointsWithExpiration, tvCampaignEnding, tvMojihBodova, tvPregled, tvTitle,
          tvTotal, tvTotalCount, viewBlueBg);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
