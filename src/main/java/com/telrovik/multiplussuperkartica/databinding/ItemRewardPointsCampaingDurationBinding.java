/*
 * Wraps the item_reward_points_campaing_duration layout so callers reach its text view,
 * tv_campaign_duration, as a typed field. inflate builds the tree and passes it to bind, which
 * finds that view under the root, casts the root to ConstraintLayout, and throws a
 * NullPointerException naming the id when the view is absent.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemRewardPointsCampaingDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView rather than MaterialTextView, so any TextView subclass under this id
   * binds.
   */
  @NonNull
  public final TextView tvCampaignDuration;

  private ItemRewardPointsCampaingDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCampaignDuration) {
    this.rootView = rootView;
    this.tvCampaignDuration = tvCampaignDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsCampaingDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsCampaingDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the layout root. attachToParent true then
    // calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reward_points_campaing_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsCampaingDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_campaign_duration;
      TextView tvCampaignDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDuration == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // but contains the view throws ClassCastException here.
      return new ItemRewardPointsCampaingDurationBinding((ConstraintLayout) rootView,
          tvCampaignDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
