/*
 * Gives typed access to the item_offer_list card. inflate builds the tree from that layout. bind
 * casts the root to CardView, finds ten views below it (a Guideline, an ImageView, a LinearLayout,
 * a ConstraintLayout and six TextViews) and passes them with the root to the private constructor.
 * Any absent id stops bind with a NullPointerException that names it, so every instance that is
 * built has all fields set. The instance keeps no state beyond these references, and getRoot
 * returns the card.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemOfferListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView; bind assigns both from the root argument.
   */
  @NonNull
  public final CardView cvRoot;

  /**
   * A Guideline is itself a View, so bind finds and checks it like the other children.
   */
  @NonNull
  public final Guideline gSplit;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Declared as ConstraintLayout, and the found view is cast to that type. The view with id
   * ll_pricing must therefore be a ConstraintLayout, or binding throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPricing;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvNewprice;

  @NonNull
  public final TextView tvOldprice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidTo;

  private ItemOfferListBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull Guideline gSplit, @NonNull ImageView ivOffer, @NonNull LinearLayout llPrice,
      @NonNull ConstraintLayout llPricing, @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvDiscountValue, @NonNull TextView tvNewprice, @NonNull TextView tvOldprice,
      @NonNull TextView tvTitle, @NonNull TextView tvValidTo) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.gSplit = gSplit;
    this.ivOffer = ivOffer;
    this.llPrice = llPrice;
    this.llPricing = llPricing;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountValue = tvDiscountValue;
    this.tvNewprice = tvNewprice;
    this.tvOldprice = tvOldprice;
    this.tvTitle = tvTitle;
    this.tvValidTo = tvValidTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller then adds getRoot()
    // wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attachment happens afterwards with
    // addView, so bind always sees the card root.
    View root = inflater.inflate(R.layout.item_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Casting before the lookups makes a root that is not a CardView fail with
      // ClassCastException before any id is checked.
      CardView cvRoot = (CardView) rootView;

      id = R.id.g_split;
      Guideline gSplit = ViewBindings.findChildViewById(rootView, id);
      if (gSplit == null) {
        break missingId;
      }

      id = R.id.iv_offer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_pricing;
      ConstraintLayout llPricing = ViewBindings.findChildViewById(rootView, id);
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

      // This is the last of the ten lookups. If it fails, id still holds tv_validTo, so the
      // message names it even though the nine earlier views were found.
      id = R.id.tv_validTo;
      TextView tvValidTo = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTo == null) {
        break missingId;
      }

      return new ItemOfferListBinding((CardView) rootView, cvRoot, gSplit, ivOffer, llPrice,
          llPricing, tvDiscountTitle, tvDiscountValue, tvNewprice, tvOldprice, tvTitle, tvValidTo);
    }
    // getResourceName converts the numeric id held when the block ended into its resource name, so
    // the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
