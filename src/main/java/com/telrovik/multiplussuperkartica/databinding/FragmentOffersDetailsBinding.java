/*
 * Binds the fragment_offers_details layout: a SwipeRefreshLayout root holding a card, an image, a
 * Guideline, a pricing row, WebView content and seven TextViews. inflate builds the tree and hands
 * its root to bind. bind resolves twelve child ids in a fixed order, uses the root itself as
 * srLayout, and only then calls the private constructor. The first id not found ends bind with a
 * NullPointerException naming that id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentOffersDetailsBinding implements ViewBinding {
  /**
   * The same object as srLayout; both refer to the layout's root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView cvRoot;

  /**
   * A Guideline is a View, so it is found and null-checked by id like the other children.
   */
  @NonNull
  public final Guideline gSplit;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final LinearLayout llPricing;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final WebView tvContent;

  @NonNull
  public final TextView tvDisclaimer;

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

  /**
   * Receives rootView and srLayout as the same object and stores every reference without checks,
   * relying on bind to have rejected nulls.
   */
  private FragmentOffersDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView cvRoot, @NonNull Guideline gSplit, @NonNull ImageView ivOffer,
      @NonNull LinearLayout llPricing, @NonNull SwipeRefreshLayout srLayout,
      @NonNull WebView tvContent, @NonNull TextView tvDisclaimer, @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvDiscountValue, @NonNull TextView tvNewprice,
      @NonNull TextView tvOldprice, @NonNull TextView tvTitle, @NonNull TextView tvValidTo) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.gSplit = gSplit;
    this.ivOffer = ivOffer;
    this.llPricing = llPricing;
    this.srLayout = srLayout;
    this.tvContent = tvContent;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountValue = tvDiscountValue;
    this.tvNewprice = tvNewprice;
    this.tvOldprice = tvOldprice;
    this.tvTitle = tvTitle;
    this.tvValidTo = tvValidTo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentOffersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root with parent.addView only on request, so attachToParent
   * true with a null parent fails there.
   */
  @NonNull
  public static FragmentOffersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offers_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, in the order cv_root, g_split, iv_offer, ll_pricing,
    // tv_content, tv_disclaimer, tv_discount_title, tv_discount_value, tv_newprice, tv_oldprice,
    // tv_title, tv_validTo, so a break leaves it on the first one missing.
    missingId: {
      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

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

      id = R.id.ll_pricing;
      LinearLayout llPricing = ViewBindings.findChildViewById(rootView, id);
      if (llPricing == null) {
        break missingId;
      }

      // The lookup searches only below rootView, so the root's own id can't be resolved; the root
      // is cast instead, throwing ClassCastException if it is not a SwipeRefreshLayout.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_content;
      WebView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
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

      // Reached only after all twelve lookups returned non-null; the root goes in twice, once as
      // rootView and once as srLayout.
      return new FragmentOffersDetailsBinding((SwipeRefreshLayout) rootView, cvRoot, gSplit,
          ivOffer, llPricing, srLayout, tvContent, tvDisclaimer, tvDiscountTitle, tvDiscountValue,
          tvNewprice, tvOldprice, tvTitle, tvValidTo);
    }
    // Example: if the first nine lookups succeed and tv_oldprice is absent, id holds
    // R.id.tv_oldprice, and the message ends with a name of the form package:id/tv_oldprice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
