/*
 * Wraps the item_notification layout. inflate builds its ConstraintLayout tree, and bind collects
 * eight descendant views into final fields: two ConstraintLayouts, an ImageView, four TextViews
 * and a plain View. The only state is these references, set once in the constructor. bind rejects
 * a tree that lacks any of them with a NullPointerException naming the first absent id.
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

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDelete;

  /**
   * This is distinct from rootView. bind finds it with findChildViewById, which searches below the
   * root, so cl_root must be an inner view, not the root's own id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with id view_top_border satisfies bind.
   */
  @NonNull
  public final View viewTopBorder;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivNew, @NonNull TextView tvAction, @NonNull TextView tvBody,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewTopBorder) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.clRoot = clRoot;
    this.ivNew = ivNew;
    this.tvAction = tvAction;
    this.tvBody = tvBody;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewTopBorder = viewTopBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // Inflating with attach false keeps the returned view the layout root whatever the flag.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Ids are checked in the order below, so when several are absent only the first in that order
    // is reported. For example, if both tv_body and tv_title are missing, the message names
    // tv_body.
    missingId: {
      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_border;
      View viewTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBorder == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout fails only after all
      // eight children were found.
      return new ItemNotificationBinding((ConstraintLayout) rootView, clDelete, clRoot, ivNew,
          tvAction, tvBody, tvTime, tvTitle, viewTopBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so it identifies the view by
    // its layout id rather than by the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
