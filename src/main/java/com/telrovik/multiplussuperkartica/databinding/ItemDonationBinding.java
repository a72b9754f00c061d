/*
 * Binds an inflated item_donation layout, whose root is a ConstraintLayout, to typed fields for
 * two card views, an icon image and four material text views. inflate builds the tree and hands it
 * to bind, and bind can also be called directly on an existing tree. bind checks the seven
 * children in a set order and throws on the first one that is absent.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDonationBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; unlike the coupon bindings, the root has no public field of
   * its own.
   */
  private final ConstraintLayout rootView;

  public final CardView cvDonationItem;

  public final CardView cvIcon;

  public final ImageView ivDonationIcon;

  public final MaterialTextView tvAmount;

  public final MaterialTextView tvAmountDesc;

  public final MaterialTextView tvDesc;

  public final MaterialTextView tvName;

  /**
   * Private, so each instance has passed every lookup in bind.
   */
  private ItemDonationBinding(final ConstraintLayout rootView, final CardView cvDonationItem, final CardView cvIcon, final ImageView ivDonationIcon, final MaterialTextView tvAmount, final MaterialTextView tvAmountDesc, final MaterialTextView tvDesc, final MaterialTextView tvName) {
    this.rootView = rootView;
    this.cvDonationItem = cvDonationItem;
    this.cvIcon = cvIcon;
    this.ivDonationIcon = ivDonationIcon;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the inflated root carries no parent-derived layout params and is not attached.
   */
  public static ItemDonationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDonationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_donation, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDonationBinding bind(View rootView) {
    int id;
    // Each null lookup breaks here with id left at the failing ID, which the message after the
    // block reports.
    missingId: {
      // The root is not cast before these lookups, so a root of the wrong type only fails later,
      // with a ClassCastException at construction.
      id = R.id.cv_donation_item;
      CardView cvDonationItem = ViewBindings.findChildViewById(rootView, id);
      if (cvDonationItem == null) {
        break missingId;
      }

      id = R.id.cv_icon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.iv_donation_icon;
      ImageView ivDonationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      MaterialTextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven children are found.
      return new ItemDonationBinding((ConstraintLayout) rootView, cvDonationItem, cvIcon,
          ivDonationIcon, tvAmount, tvAmountDesc, tvDesc, tvName);
    }
    // Reached only on a break; getResourceName turns the ID into a name such as one ending in
    // id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
