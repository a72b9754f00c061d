/*
 * Gives typed access to the views of the item_catalog_carousel layout, which holds two parallel
 * sets of views. Each set has a CardView, an ImageView, a LinearLayout and two TextViews, and the
 * second set's ids end in _second. bind looks up ten child ids in a fixed order and throws a
 * NullPointerException naming the first missing one. llRootHolder is not looked up; it is the root
 * itself, so it and getRoot() return the same object. Both inflate overloads only create the tree
 * and hand it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

/**
 * A view binding class for the {@link View} object defined in the "item_catalog_carousel.xml"
 * layout resource file.
 */
public final class ItemCatalogCarouselBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to llRootHolder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once by the private constructor with a view bind has already
   * checked, so none is null.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final CardView cvRootSecond;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivCatalogSecond;

  @NonNull
  public final LinearLayout llPricing;

  @NonNull
  public final LinearLayout llPricingSecond;

  /**
   * An alias of rootView, assigned from the cast root in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout llRootHolder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecond;

  @NonNull
  public final TextView tvValidTo;

  @NonNull
  public final TextView tvValidToSecond;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ItemCatalogCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRoot, @NonNull CardView cvRootSecond, @NonNull ImageView ivCatalog,
      @NonNull ImageView ivCatalogSecond, @NonNull LinearLayout llPricing,
      @NonNull LinearLayout llPricingSecond, @NonNull ConstraintLayout llRootHolder,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSecond, @NonNull TextView tvValidTo,
      @NonNull TextView tvValidToSecond) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.cvRootSecond = cvRootSecond;
    this.ivCatalog = ivCatalog;
    this.ivCatalogSecond = ivCatalogSecond;
    this.llPricing = llPricing;
    this.llPricingSecond = llPricingSecond;
    this.llRootHolder = llRootHolder;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
    this.tvValidTo = tvValidTo;
    this.tvValidToSecond = tvValidToSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_catalog_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogCarouselBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups alternate between the first and second set. If both iv_catalog and tv_title are
      // missing, only iv_catalog is reported, because the block exits at the first miss.
      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.cv_root_second;
      CardView cvRootSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvRootSecond == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_catalog_second;
      ImageView ivCatalogSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogSecond == null) {
        break missingId;
      }

      id = R.id.ll_pricing;
      LinearLayout llPricing = ViewBindings.findChildViewById(rootView, id);
      if (llPricing == null) {
        break missingId;
      }

      id = R.id.ll_pricing_second;
      LinearLayout llPricingSecond = ViewBindings.findChildViewById(rootView, id);
      if (llPricingSecond == null) {
        break missingId;
      }

      // The root is cast here, after the six card, image and LinearLayout lookups. A root that is
      // not a ConstraintLayout throws ClassCastException before the four TextView lookups run.
      ConstraintLayout llRootHolder = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // The id is spelled tv_validTo, with an uppercase T, and the layout's id must match it
      // exactly for the lookup to succeed.
      id = R.id.tv_validTo;
      TextView tvValidTo = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTo == null) {
        break missingId;
      }

      id = R.id.tv_validTo_second;
      TextView tvValidToSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvValidToSecond == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. rootView is passed both as the root and,
      // through llRootHolder, as a public field.
      return new ItemCatalogCarouselBinding((ConstraintLayout) rootView, cvRoot, cvRootSecond,
          ivCatalog, ivCatalogSecond, llPricing, llPricingSecond, llRootHolder, tvTitle,
          tvTitleSecond, tvValidTo, tvValidToSecond);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
