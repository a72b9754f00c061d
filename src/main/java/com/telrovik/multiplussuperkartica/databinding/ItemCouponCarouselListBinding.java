/*
 * Binds an inflated item_coupon_carousel_list layout, whose root is a CardView, to typed fields
 * for one guideline, two images, two linear layouts and six text views. An instance comes either
 * from inflate, which builds the view tree and passes it to bind, or from calling bind on a tree
 * that already exists. bind looks up each child by ID in a fixed order and throws at the first one
 * that is absent, so a binding it returns never holds a null field.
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

public final class ItemCouponCarouselListBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind passes the same object here and to cvRoot.
   */
  private final CardView rootView;

  /**
   * Not a child lookup but the layout root itself, so this is the same CardView instance that
   * getRoot returns.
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
   * Private, so instances only come out of bind, after every child lookup has succeeded.
   */
  private ItemCouponCarouselListBinding(final CardView rootView, final CardView cvRoot, final Guideline gSplit, final ImageView ivCoupon, final ImageView ivFavorite, final LinearLayout llPartners, final LinearLayout llPricing, final TextView tvDiscountTitle, final TextView tvDiscountValue, final TextView tvNewprice, final TextView tvOldprice, final TextView tvTitle, final TextView tvValidTo) {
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
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  public static ItemCouponCarouselListBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCouponCarouselListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; a non-null parent still
    // supplies layout params for the root, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_coupon_carousel_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCouponCarouselListBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it just
    // tried, so the code after the block can name the missing view.
    missingId: {
      // The root is cast, not looked up; a root that is not a CardView fails here with a
      // ClassCastException before any child is checked.
      CardView cvRoot = (CardView) rootView;
      // The order of these assignments decides which ID is reported when several views are
      // missing: only the first one in this sequence is named.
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

      // rootView is cast again for the private root field, so rootView and cvRoot refer to one
      // object.
      return new ItemCouponCarouselListBinding((CardView) rootView, cvRoot, gSplit, ivCoupon,
          ivFavorite, llPartners, llPricing, tvDiscountTitle, tvDiscountValue, tvNewprice,
          tvOldprice, tvTitle, tvValidTo);
    }
    // Reached only through a break; turns the numeric ID into its package:type/entry name, so a
    // missing tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
