/*
 * Binds the item_reward_points_footer_mp layout. bind finds a floating action button, a nested
 * ConstraintLayout, an image and a text view by id, then builds the binding with the root. inflate
 * creates the tree and ends in bind. If a view is missing from the tree, bind throws rather than
 * returning.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ItemRewardPointsFooterMpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * This is a second ConstraintLayout inside the root, separate from the rootView that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout flUpoznajteApp;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvUpoznajteSkApp;

  private ItemRewardPointsFooterMpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ConstraintLayout flUpoznajteApp,
      @NonNull ImageView ivIcon, @NonNull TextView tvUpoznajteSkApp) {
    this.rootView = rootView;
    this.fab = fab;
    this.flUpoznajteApp = flUpoznajteApp;
    this.ivIcon = ivIcon;
    this.tvUpoznajteSkApp = tvUpoznajteSkApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsFooterMpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsFooterMpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on this false. attachToParent is
    // honoured by the addView call below instead.
    View root = inflater.inflate(R.layout.item_reward_points_footer_mp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsFooterMpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order matters only for the error. If both fab and iv_icon are missing, id is R.id.fab
    // when the block is left, so only fab is reported.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fl_upoznajte_app;
      ConstraintLayout flUpoznajteApp = ViewBindings.findChildViewById(rootView, id);
      if (flUpoznajteApp == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_upoznajte_sk_app;
      TextView tvUpoznajteSkApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpoznajteSkApp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to pass.
      return new ItemRewardPointsFooterMpBinding((ConstraintLayout) rootView, fab, flUpoznajteApp,
          ivIcon, tvUpoznajteSkApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
