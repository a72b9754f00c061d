/*
 * Binds the item_reward_points_footer_sk layout with the same four ids and view types as
 * ItemRewardPointsFooterMpBinding; only the inflated layout differs. bind resolves fab,
 * fl_upoznajte_app, iv_icon and tv_upoznajte_sk_app in that order and constructs the binding only
 * when all are found. inflate produces the tree and delegates to bind.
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

public final class ItemRewardPointsFooterSkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout flUpoznajteApp;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvUpoznajteSkApp;

  /**
   * The constructor is private, so bind is the one place that creates an instance, and it does so
   * only with every argument non-null.
   */
  private ItemRewardPointsFooterSkBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRewardPointsFooterSkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsFooterSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root that bind casts. The
    // parent, if given, only shapes the layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.item_reward_points_footer_sk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsFooterSkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves id set to the view just searched. For example, a missing iv_icon
    // stops the search with id equal to R.id.iv_icon after fab and fl_upoznajte_app were found.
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

      return new ItemRewardPointsFooterSkBinding((ConstraintLayout) rootView, fab, flUpoznajteApp,
          ivIcon, tvUpoznajteSkApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
