/*
 * Binds an inflated item_family_request layout, whose root is a ConstraintLayout, to typed fields
 * for two material buttons, four images and a name text view. inflate builds the tree and
 * delegates to bind, and bind also works on a tree inflated elsewhere. It resolves the seven
 * children by ID in a set order and throws at the first absent one, naming it by resource name.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFamilyRequestBinding implements ViewBinding {
  /**
   * Available only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton bAccept;

  public final MaterialButton bReject;

  public final ImageView ivAccept;

  public final ImageView ivAddIcon;

  public final ImageView ivCloseAction;

  public final ImageView ivDelete;

  public final MaterialTextView tvName;

  /**
   * Private, so every instance has all seven child views present.
   */
  private ItemFamilyRequestBinding(final ConstraintLayout rootView, final MaterialButton bAccept, final MaterialButton bReject, final ImageView ivAccept, final ImageView ivAddIcon, final ImageView ivCloseAction, final ImageView ivDelete, final MaterialTextView tvName) {
    this.rootView = rootView;
    this.bAccept = bAccept;
    this.bReject = bReject;
    this.ivAccept = ivAccept;
    this.ivAddIcon = ivAddIcon;
    this.ivCloseAction = ivCloseAction;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is not attached and gets no layout params from a container.
   */
  public static ItemFamilyRequestBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFamilyRequestBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only contributes layout
    // params.
    View root = inflater.inflate(R.layout.item_family_request, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFamilyRequestBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block leaves id at the ID that failed, so the message names
    // exactly that view.
    missingId: {
      // The check order sets which ID is reported when more than one is absent: b_accept first,
      // tv_name last.
      id = R.id.b_accept;
      MaterialButton bAccept = ViewBindings.findChildViewById(rootView, id);
      if (bAccept == null) {
        break missingId;
      }

      id = R.id.b_reject;
      MaterialButton bReject = ViewBindings.findChildViewById(rootView, id);
      if (bReject == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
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

      // The ConstraintLayout cast is done only after all lookups, so a wrong root type throws a
      // ClassCastException at this point.
      return new ItemFamilyRequestBinding((ConstraintLayout) rootView, bAccept, bReject, ivAccept,
          ivAddIcon, ivCloseAction, ivDelete, tvName);
    }
    // Runs only after a break; getResourceName produces a name such as one ending in
    // id/iv_close_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
