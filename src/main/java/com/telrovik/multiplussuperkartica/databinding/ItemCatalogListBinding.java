/*
 * Wraps the item_catalog_list layout, whose root is a CardView, in an object holding typed
 * references to its card, image, partner and pricing containers, guideline and three text views.
 * Callers either inflate the layout through one of the two inflate methods or hand an already
 * inflated view to bind. Both paths end in bind, which looks each required child up once. It then
 * either returns a fully populated instance or throws, naming the first id it could not find.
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

public final class ItemCatalogListBinding implements ViewBinding {
  /**
   * Same object as cvRoot, since bind builds both from the one root view it receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final Guideline gSplit;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final LinearLayout llPartners;

  @NonNull
  public final ConstraintLayout llPricing;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidTo;

  private ItemCatalogListBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull Guideline gSplit, @NonNull ImageView ivCatalog, @NonNull LinearLayout llPartners,
      @NonNull ConstraintLayout llPricing, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvValidTo) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.gSplit = gSplit;
    this.ivCatalog = ivCatalog;
    this.llPartners = llPartners;
    this.llPricing = llPricing;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvValidTo = tvValidTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params; attaching
    // is done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_catalog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogListBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than with the missing-id exception.
    CardView cvRoot = (CardView) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the id that
    // was not found, and the code after the block reports it; lookups stop at the first miss.
    missingId: {
      id = R.id.g_split;
      Guideline gSplit = ViewBindings.findChildViewById(rootView, id);
      if (gSplit == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.ll_partners;
      LinearLayout llPartners = ViewBindings.findChildViewById(rootView, id);
      if (llPartners == null) {
        break missingId;
      }

      id = R.id.ll_pricing;
      ConstraintLayout llPricing = ViewBindings.findChildViewById(rootView, id);
      if (llPricing == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      return new ItemCatalogListBinding((CardView) rootView, cvRoot, gSplit, ivCatalog, llPartners,
          llPricing, tvDescription, tvTitle, tvValidTo);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_title produces a
    // message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
