/*
 * Binds an inflated item_family_member layout, with a ConstraintLayout root, to typed fields for
 * two material buttons, an inner ConstraintLayout, a delete image, a linear layout and a name text
 * view. inflate creates the tree and passes it to bind; bind looks up the six children in a set
 * order and throws on the first one that is missing, so every field of a returned binding is
 * non-null.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFamilyMemberBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, not as a public field.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton bCancel;

  public final MaterialButton bConfirm;

  public final ConstraintLayout clUserInfo;

  public final ImageView ivDelete;

  public final LinearLayout llButton;

  public final MaterialTextView tvName;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private ItemFamilyMemberBinding(final ConstraintLayout rootView, final MaterialButton bCancel, final MaterialButton bConfirm, final ConstraintLayout clUserInfo, final ImageView ivDelete, final LinearLayout llButton, final MaterialTextView tvName) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bConfirm = bConfirm;
    this.clUserInfo = clUserInfo;
    this.ivDelete = ivDelete;
    this.llButton = llButton;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params.
   */
  public static ItemFamilyMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFamilyMemberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.item_family_member, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFamilyMemberBinding bind(View rootView) {
    int id;
    // A null result breaks out of this block with id still holding the ID it tried, which becomes
    // the reported name.
    missingId: {
      // If both buttons are missing, only b_cancel is reported, because it is checked first.
      id = R.id.b_cancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_confirm;
      MaterialButton bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws a
      // ClassCastException after every lookup has passed.
      return new ItemFamilyMemberBinding((ConstraintLayout) rootView, bCancel, bConfirm, clUserInfo,
          ivDelete, llButton, tvName);
    }
    // Only reached through a break; resolves the ID to its resource name, for example one ending
    // in id/ll_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
