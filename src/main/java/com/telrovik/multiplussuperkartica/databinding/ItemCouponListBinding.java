/*
 * Binds an inflated item_coupon_list layout to typed view fields; the root is a CardView and the
 * children are the same guideline, images, linear layouts and text views that the carousel item
 * binding holds. inflate creates the tree and delegates to bind. bind resolves the children by ID
 * in a set order, stopping at the first absent one with an exception that names its resource.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemCouponListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same CardView here as in cvRoot.
   */
  private final CardView rootView;

  /**
   * Holds the root view itself rather than a descendant.
   */
  public final CardView cvRoot;

  public final Guideline gSplit;

  public final ImageView ivCoupon;

  public final ImageView ivFavorite;

  public final LinearLayout llPartners;

  public final LinearLayout llPricing;

  public final TextView tvDiscountTitle;

  public final TextView tvDiscountValue;

  public final TextView tvNewprice;

  public final TextView tvOldprice;

  public final TextView tvTitle;

  public final TextView tvValidTo;

  /**
   * Only bind calls this, and only once all eleven child views have been found.
   */
  private ItemCouponListBinding(final CardView rootView, final CardView cvRoot, final Guideline gSplit, final ImageView ivCoupon, final ImageView ivFavorite, final LinearLayout llPartners, final LinearLayout llPricing, final TextView tvDiscountTitle, final TextView tvDiscountValue, final TextView tvNewprice, final TextView tvOldprice, final TextView tvTitle, final TextView tvValidTo) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.gSplit = gSplit;
    this.ivCoupon = ivCoupon;
    this.ivFavorite = ivFavorite;
    this.llPartners = llPartners;
    this.llPricing = llPricing;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountValue = tvDiscountValue;
    this.tvNewprice = tvNewprice;
    this.tvOldprice = tvOldprice;
    this.tvTitle = tvTitle;
    this.tvValidTo = tvValidTo;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the result is detached and has no parent-derived
   * layout params.
   */
  public static ItemCouponListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCouponListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; when parent is given, it only serves to build the root's
    // layout params, and the actual attach happens below.
    View root = inflater.inflate(R.layout.item_coupon_list, parent, false);
    // A null parent with attachToParent set to true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCouponListBinding bind(View rootView) {
    int id;
    // A failing lookup leaves the labeled block early, and id keeps the last ID that was tried,
    // which is the one the error message uses.
    missingId: {
      // Casting the root happens before any lookup, so a root of another type throws a
      // ClassCastException first.
      CardView cvRoot = (CardView) rootView;
      id = R.id.g_split;
      Guideline gSplit = ViewBindings.findChildViewById(rootView, id);
      if (gSplit == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ll_partners;
      LinearLayout llPartners = ViewBindings.findChildViewById(rootView, id);
      if (llPartners == null) {
        break missingId;
      }

      id = R.id.ll_pricing;
      LinearLayout llPricing = ViewBindings.findChildViewById(rootView, id);
      if (llPricing == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_newprice;
      TextView tvNewprice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewprice == null) {
        break missingId;
      }

      id = R.id.tv_oldprice;
      TextView tvOldprice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldprice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_validTo;
      TextView tvValidTo = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTo == null) {
        break missingId;
      }

      // The root is cast twice, once for the private field and once earlier for cvRoot; both hold
      // the same instance.
      return new ItemCouponListBinding((CardView) rootView, cvRoot, gSplit, ivCoupon, ivFavorite,
          llPartners, llPricing, tvDiscountTitle, tvDiscountValue, tvNewprice, tvOldprice, tvTitle,
          tvValidTo);
    }
    // Runs only after a break; getResourceName gives the full resource name, so a missing
    // iv_favorite appears as a name ending in id/iv_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
