/*
 * Holds typed references to the views that bind requires in the item_personal_offer layout, so
 * callers can fill the row without repeated id lookups. An instance comes either from inflate,
 * which builds the view tree from R.layout.item_personal_offer and hands it to bind, or from bind
 * called on a tree inflated elsewhere. bind looks up each required id under the root in a fixed
 * order and stops at the first absent one with a NullPointerException naming it. Only when every
 * lookup succeeds does it call the private constructor, which just stores the references. Nearly
 * every field has a twin whose name adds Second and which points at a separate view of the same
 * type.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPersonalOfferBinding implements ViewBinding {
  /**
   * Top view of the layout. bind gets it by casting the passed root rather than by an id lookup,
   * and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields from here on are set once in the constructor and never reassigned. bind passes each
   * one only after a null check, so callers can use them without checking for null.
   */
  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ConstraintLayout clDescSecond;

  @NonNull
  public final ConstraintLayout clFirstItem;

  @NonNull
  public final ConstraintLayout clSecondItem;

  /**
   * cvFirstItem is the one field with no twin ending in Second; the other item containers pair by
   * name as clFirstItem and clSecondItem.
   */
  @NonNull
  public final MaterialCardView cvFirstItem;

  /**
   * This view and the three after it are typed ConstraintLayout. bind assigns each lookup result
   * to that type, so a view of another class under the same id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvIconDiscount;

  @NonNull
  public final ConstraintLayout cvIconDiscountSecond;

  @NonNull
  public final ConstraintLayout cvIconSuperDiscount;

  @NonNull
  public final ConstraintLayout cvIconSuperDiscountSecond;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageSecond;

  @NonNull
  public final ImageView ivMultiPlusIcon;

  @NonNull
  public final ImageView ivMultiPlusIconSecond;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearLayout llIconsSecond;

  @NonNull
  public final MaterialTextView tvAmount;

  @NonNull
  public final MaterialTextView tvAmountSecond;

  @NonNull
  public final MaterialTextView tvBadgeDiscount;

  @NonNull
  public final MaterialTextView tvBadgeDiscountCurrency;

  @NonNull
  public final MaterialTextView tvBadgeDiscountCurrencySecond;

  @NonNull
  public final MaterialTextView tvBadgeDiscountDesc;

  @NonNull
  public final MaterialTextView tvBadgeDiscountDescSecond;

  @NonNull
  public final MaterialTextView tvBadgeDiscountSecond;

  @NonNull
  public final MaterialTextView tvBadgeDiscountSign;

  @NonNull
  public final MaterialTextView tvBadgeDiscountSignSecond;

  @NonNull
  public final MaterialTextView tvBadgeSuperTitle;

  @NonNull
  public final MaterialTextView tvBadgeSuperTitleSecond;

  @NonNull
  public final MaterialTextView tvCurrency;

  @NonNull
  public final MaterialTextView tvCurrencySecond;

  @NonNull
  public final MaterialTextView tvDiscountTitle;

  @NonNull
  public final MaterialTextView tvDiscountTitleSecond;

  @NonNull
  public final MaterialTextView tvOfferDate;

  @NonNull
  public final MaterialTextView tvOfferDateSecond;

  @NonNull
  public final MaterialTextView tvPrevAmount;

  @NonNull
  public final MaterialTextView tvPrevAmountSecond;

  @NonNull
  public final MaterialTextView tvPrevCurrency;

  @NonNull
  public final MaterialTextView tvPrevCurrencySecond;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTitleSecond;

  /**
   * Private, so instances come only from bind, which null-checks every argument first. The
   * parameter order must match the argument list in bind's return statement, so adding or removing
   * a view means changing both together.
   */
  private ItemPersonalOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull ConstraintLayout clDescSecond,
      @NonNull ConstraintLayout clFirstItem, @NonNull ConstraintLayout clSecondItem,
      @NonNull MaterialCardView cvFirstItem, @NonNull ConstraintLayout cvIconDiscount,
      @NonNull ConstraintLayout cvIconDiscountSecond,
      @NonNull ConstraintLayout cvIconSuperDiscount,
      @NonNull ConstraintLayout cvIconSuperDiscountSecond, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageSecond, @NonNull ImageView ivMultiPlusIcon,
      @NonNull ImageView ivMultiPlusIconSecond, @NonNull LinearLayout llIcons,
      @NonNull LinearLayout llIconsSecond, @NonNull MaterialTextView tvAmount,
      @NonNull MaterialTextView tvAmountSecond, @NonNull MaterialTextView tvBadgeDiscount,
      @NonNull MaterialTextView tvBadgeDiscountCurrency,
      @NonNull MaterialTextView tvBadgeDiscountCurrencySecond,
      @NonNull MaterialTextView tvBadgeDiscountDesc,
      @NonNull MaterialTextView tvBadgeDiscountDescSecond,
      @NonNull MaterialTextView tvBadgeDiscountSecond,
      @NonNull MaterialTextView tvBadgeDiscountSign,
      @NonNull MaterialTextView tvBadgeDiscountSignSecond,
      @NonNull MaterialTextView tvBadgeSuperTitle,
      @NonNull MaterialTextView tvBadgeSuperTitleSecond, @NonNull MaterialTextView tvCurrency,
      @NonNull MaterialTextView tvCurrencySecond, @NonNull MaterialTextView tvDiscountTitle,
      @NonNull MaterialTextView tvDiscountTitleSecond, @NonNull MaterialTextView tvOfferDate,
      @NonNull MaterialTextView tvOfferDateSecond, @NonNull MaterialTextView tvPrevAmount,
      @NonNull MaterialTextView tvPrevAmountSecond, @NonNull MaterialTextView tvPrevCurrency,
      @NonNull MaterialTextView tvPrevCurrencySecond, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTitleSecond) {
    // Plain assignments with no validation. The references point into the live view tree, so
    // changes made through them show in that tree.
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.clDescSecond = clDescSecond;
    this.clFirstItem = clFirstItem;
    this.clSecondItem = clSecondItem;
    this.cvFirstItem = cvFirstItem;
    this.cvIconDiscount = cvIconDiscount;
    this.cvIconDiscountSecond = cvIconDiscountSecond;
    this.cvIconSuperDiscount = cvIconSuperDiscount;
    this.cvIconSuperDiscountSecond = cvIconSuperDiscountSecond;
    this.ivImage = ivImage;
    this.ivImageSecond = ivImageSecond;
    this.ivMultiPlusIcon = ivMultiPlusIcon;
    this.ivMultiPlusIconSecond = ivMultiPlusIconSecond;
    this.llIcons = llIcons;
    this.llIconsSecond = llIconsSecond;
    this.tvAmount = tvAmount;
    this.tvAmountSecond = tvAmountSecond;
    this.tvBadgeDiscount = tvBadgeDiscount;
    this.tvBadgeDiscountCurrency = tvBadgeDiscountCurrency;
    this.tvBadgeDiscountCurrencySecond = tvBadgeDiscountCurrencySecond;
    this.tvBadgeDiscountDesc = tvBadgeDiscountDesc;
    this.tvBadgeDiscountDescSecond = tvBadgeDiscountDescSecond;
    this.tvBadgeDiscountSecond = tvBadgeDiscountSecond;
    this.tvBadgeDiscountSign = tvBadgeDiscountSign;
    this.tvBadgeDiscountSignSecond = tvBadgeDiscountSignSecond;
    this.tvBadgeSuperTitle = tvBadgeSuperTitle;
    this.tvBadgeSuperTitleSecond = tvBadgeSuperTitleSecond;
    this.tvCurrency = tvCurrency;
    this.tvCurrencySecond = tvCurrencySecond;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountTitleSecond = tvDiscountTitleSecond;
    this.tvOfferDate = tvOfferDate;
    this.tvOfferDateSecond = tvOfferDateSecond;
    this.tvPrevAmount = tvPrevAmount;
    this.tvPrevAmountSecond = tvPrevAmountSecond;
    this.tvPrevCurrency = tvPrevCurrency;
    this.tvPrevCurrencySecond = tvPrevCurrencySecond;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that was passed to bind, not a
   * wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and its layout_ attributes get no
   * parent to build params from. A caller adding it to a container later must supply layout params
   * itself.
   */
  @NonNull
  public static ItemPersonalOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it;
   * with false, parent may be null.
   */
  @NonNull
  public static ItemPersonalOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, so the inflater returns the layout's own top view
    // rather than parent, which is the view bind needs. parent, when given, is used only to derive
    // layout params.
    View root = inflater.inflate(R.layout.item_personal_offer, parent, false);
    // Attaching after inflation appends root to parent's children, using the params the inflater
    // derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so inflate throws the same NullPointerException as bind when the
    // layout lacks a required id.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only at the final return, so a wrong
   * root type throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ItemPersonalOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block exits either by the return, once every view is found, or by a break on
    // the first null. id always holds the id of the lookup just made, so after a break it names
    // exactly the missing view.
    missingId: {
      id = R.id.cl_desc;
      // Searches below rootView for this id and returns null when no such view exists there.
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      // Each check stops at the first absent view, so when several ids are missing only the
      // earliest in this order is reported. For example, if both tv_amount and tv_title are
      // absent, the message names tv_amount because it is looked up first.
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.cl_desc_second;
      ConstraintLayout clDescSecond = ViewBindings.findChildViewById(rootView, id);
      if (clDescSecond == null) {
        break missingId;
      }

      id = R.id.cl_first_item;
      ConstraintLayout clFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (clFirstItem == null) {
        break missingId;
      }

      id = R.id.cl_second_item;
      ConstraintLayout clSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (clSecondItem == null) {
        break missingId;
      }

      id = R.id.cv_first_item;
      MaterialCardView cvFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (cvFirstItem == null) {
        break missingId;
      }

      id = R.id.cv_icon_discount;
      ConstraintLayout cvIconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cvIconDiscount == null) {
        break missingId;
      }

      id = R.id.cv_icon_discount_second;
      ConstraintLayout cvIconDiscountSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvIconDiscountSecond == null) {
        break missingId;
      }

      id = R.id.cv_icon_super_discount;
      ConstraintLayout cvIconSuperDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cvIconSuperDiscount == null) {
        break missingId;
      }

      id = R.id.cv_icon_super_discount_second;
      ConstraintLayout cvIconSuperDiscountSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvIconSuperDiscountSecond == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_second;
      ImageView ivImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSecond == null) {
        break missingId;
      }

      id = R.id.iv_multi_plus_icon;
      ImageView ivMultiPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPlusIcon == null) {
        break missingId;
      }

      id = R.id.iv_multi_plus_icon_second;
      ImageView ivMultiPlusIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPlusIconSecond == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.ll_icons_second;
      LinearLayout llIconsSecond = ViewBindings.findChildViewById(rootView, id);
      if (llIconsSecond == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_second;
      MaterialTextView tvAmountSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSecond == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount;
      MaterialTextView tvBadgeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscount == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount_currency;
      MaterialTextView tvBadgeDiscountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount_currency_second;
      MaterialTextView tvBadgeDiscountCurrencySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountCurrencySecond == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount_desc;
      MaterialTextView tvBadgeDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount_desc_second;
      MaterialTextView tvBadgeDiscountDescSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountDescSecond == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names rather than pair by pair, which is why
      // tv_badge_discount_second comes after tv_badge_discount_desc_second and not straight after
      // tv_badge_discount.
      id = R.id.tv_badge_discount_second;
      MaterialTextView tvBadgeDiscountSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountSecond == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount_sign;
      MaterialTextView tvBadgeDiscountSign = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountSign == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount_sign_second;
      MaterialTextView tvBadgeDiscountSignSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscountSignSecond == null) {
        break missingId;
      }

      id = R.id.tv_badge_super_title;
      MaterialTextView tvBadgeSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSuperTitle == null) {
        break missingId;
      }

      id = R.id.tv_badge_super_title_second;
      MaterialTextView tvBadgeSuperTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSuperTitleSecond == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      MaterialTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_second;
      MaterialTextView tvCurrencySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySecond == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      MaterialTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_title_second;
      MaterialTextView tvDiscountTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitleSecond == null) {
        break missingId;
      }

      id = R.id.tv_offer_date;
      MaterialTextView tvOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDate == null) {
        break missingId;
      }

      id = R.id.tv_offer_date_second;
      MaterialTextView tvOfferDateSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDateSecond == null) {
        break missingId;
      }

      id = R.id.tv_prev_amount;
      MaterialTextView tvPrevAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevAmount == null) {
        break missingId;
      }

      id = R.id.tv_prev_amount_second;
      MaterialTextView tvPrevAmountSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevAmountSecond == null) {
        break missingId;
      }

      id = R.id.tv_prev_currency;
      MaterialTextView tvPrevCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevCurrency == null) {
        break missingId;
      }

      id = R.id.tv_prev_currency_second;
      MaterialTextView tvPrevCurrencySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevCurrencySecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      MaterialTextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. Many neighbouring constructor parameters share
      // the MaterialTextView type, so swapping two arguments here would still compile but would
      // wire the wrong views to the fields.
      return new ItemPersonalOfferBinding((ConstraintLayout) rootView, clDesc, clDescSecond,
          clFirstItem, clSecondItem, cvFirstItem, cvIconDiscount, cvIconDiscountSecond,
          cvIconSuperDiscount, cvIconSuperDiscountSecond, ivImage, ivImageSecond, ivMultiPlusIcon,
          ivMultiPlusIconSecond, llIcons, llIconsSecond, tvAmount, tvAmountSecond, tvBadgeDiscount,
          tvBadgeDiscountCurrency, tvBadgeDiscountCurrencySecond, tvBadgeDiscountDesc,
          tvBadgeDiscountDescSecond, tvBadgeDiscountSecond, tvBadgeDiscountSign,
          tvBadgeDiscountSignSecond, tvBadgeSuperTitle, tvBadgeSuperTitleSecond, tvCurrency,
          tvCurrencySecond, tvDiscountTitle, tvDiscountTitleSecond, tvOfferDate, tvOfferDateSecond,
          tvPrevAmount, tvPrevAmountSecond, tvPrevCurrency, tvPrevCurrencySecond, tvTitle,
          tvTitleSecond);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_title gives a
    // message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract, and no partially filled
    // binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
