/*
 * Holds typed references to the views of the item_my_family_request layout. inflate builds the
 * view tree from that layout and hands it to bind, which finds the delete button, three ImageViews
 * and the name text below the root and stores them in final fields. Callers either inflate a new
 * tree or bind one that already exists, then reach the views through the public fields and
 * getRoot.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMyFamilyRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivCloseAction;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final MaterialTextView tvName;

  private ItemMyFamilyRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bDelete, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivCloseAction, @NonNull ImageView ivDelete,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.ivAddIcon = ivAddIcon;
    this.ivCloseAction = ivCloseAction;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFamilyRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFamilyRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root that bind expects. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_family_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFamilyRequestBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each break skips the return and lands on the throw below with id still holding the failed
    // lookup. For example, if b_delete is found but iv_add_icon is not, the message names
    // iv_add_icon and the later ids are never checked.
    missingId: {
      id = R.id.b_delete;
      MaterialButton bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_action;
      ImageView ivCloseAction = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAction == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all five children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new ItemMyFamilyRequestBinding((ConstraintLayout) rootView, bDelete, ivAddIcon,
          ivCloseAction, ivDelete, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
