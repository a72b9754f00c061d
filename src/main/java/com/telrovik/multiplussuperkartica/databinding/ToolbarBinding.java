/*
 * Binds the toolbar layout, whose root is an androidx Toolbar, to a holder of four image views, a
 * count TextView and the toolbar itself. inflate builds the view tree and hands it to bind. bind
 * checks each child id in turn and constructs the holder only if every lookup succeeds. A failed
 * lookup throws a NullPointerException with that id's resource name, and the toolbar field is
 * never looked up because it is the root.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivFavoriteToolbar;

  @NonNull
  public final ImageView ivFilterToolbar;

  /**
   * Typed as the constraintlayout ImageFilterView, so the view under this id in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final ImageFilterView ivNotificationsCountBackground;

  @NonNull
  public final ImageView ivNotificationsToolbar;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching children.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotificationsCount;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivFavoriteToolbar,
      @NonNull ImageView ivFilterToolbar,
      @NonNull ImageFilterView ivNotificationsCountBackground,
      @NonNull ImageView ivNotificationsToolbar, @NonNull Toolbar toolbar,
      @NonNull TextView tvNotificationsCount) {
    this.rootView = rootView;
    this.ivFavoriteToolbar = ivFavoriteToolbar;
    this.ivFilterToolbar = ivFilterToolbar;
    this.ivNotificationsCountBackground = ivNotificationsCountBackground;
    this.ivNotificationsToolbar = ivNotificationsToolbar;
    this.toolbar = toolbar;
    this.tvNotificationsCount = tvNotificationsCount;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout parameters here. A null parent with attachToParent true
    // would fail at addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_favorite_toolbar;
      ImageView ivFavoriteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteToolbar == null) {
        break missingId;
      }

      id = R.id.iv_filter_toolbar;
      ImageView ivFilterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterToolbar == null) {
        break missingId;
      }

      id = R.id.iv_notifications_count_background;
      // The lookup is typed to ImageFilterView, so the view under this id must be of that class.
      ImageFilterView ivNotificationsCountBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsCountBackground == null) {
        break missingId;
      }

      id = R.id.iv_notifications_toolbar;
      ImageView ivNotificationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsToolbar == null) {
        break missingId;
      }

      // This step does no child lookup and cannot break, because the root itself is the toolbar. A
      // root that is not a Toolbar throws ClassCastException here before the remaining lookup
      // runs.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_notifications_count;
      TextView tvNotificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as toolbar, so getRoot and the toolbar
      // field return the same view.
      return new ToolbarBinding((Toolbar) rootView, ivFavoriteToolbar, ivFilterToolbar,
          ivNotificationsCountBackground, ivNotificationsToolbar, toolbar, tvNotificationsCount);
    }
    // For example, if the count TextView is absent, id is R.id.tv_notifications_count at the
    // break, and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
