/*
 * Binds the coupon-details layout to typed references for eighteen views, with a
 * SwipeRefreshLayout as the root. inflate builds the tree from the layout and passes it to bind,
 * which resolves seventeen descendant views by id in declaration order and throws on the first one
 * that is missing. srLayout is the exception: it is not found by id but is the root itself after a
 * cast, so srLayout and getRoot return the same object. All fields are final and are set once in
 * the private constructor.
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

public final class FragmentCouponDetailsBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;


    @NonNull
    public final CardView cvRoot;

    @NonNull
    public final Guideline gSplit;

    @NonNull
    public final ImageView ivBarcode;

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final ImageView ivExpandBarcode;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final LinearLayout llPartners;

    @NonNull
    public final LinearLayout llPricing;

    /**
     * Not resolved by id. It holds the root view, because the child lookup searches only beneath
     * the root and cannot return it.
     */
    @NonNull
    public final SwipeRefreshLayout srLayout;

    @NonNull
    public final TextView tvBarcode;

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
     * Takes the root twice, once as rootView and once as srLayout. bind supplies the same
     * SwipeRefreshLayout for both.
     */
    private FragmentCouponDetailsBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull CardView cvRoot, @NonNull Guideline gSplit, @NonNull ImageView ivBarcode,
            @NonNull ImageView ivCoupon, @NonNull ImageView ivExpandBarcode,
            @NonNull ImageView ivFavorite, @NonNull LinearLayout llPartners,
            @NonNull LinearLayout llPricing, @NonNull SwipeRefreshLayout srLayout,
            @NonNull TextView tvBarcode, @NonNull WebView tvContent, @NonNull TextView tvDisclaimer,
            @NonNull TextView tvDiscountTitle, @NonNull TextView tvDiscountValue,
            @NonNull TextView tvNewprice, @NonNull TextView tvOldprice, @NonNull TextView tvTitle,
            @NonNull TextView tvValidTo) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.gSplit = gSplit;
        this.ivBarcode = ivBarcode;
        this.ivCoupon = ivCoupon;
        this.ivExpandBarcode = ivExpandBarcode;
        this.ivFavorite = ivFavorite;
        this.llPartners = llPartners;
        this.llPricing = llPricing;
        this.srLayout = srLayout;
        this.tvBarcode = tvBarcode;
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

    @NonNull
    public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which leaves the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used only to resolve layout params during inflation. Attaching is a
        // separate step, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_coupon_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponDetailsBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so that after a break it identifies the missing view.
        int id;
        // Labeled block covering every lookup. Example: if iv_favorite and tv_title are both
        // absent, the first five lookups succeed, the break happens at iv_favorite, and the
        // exception names iv_favorite. tv_title is never checked.
        missingId:
        {
            id = R.id.cv_root;
            // findChildViewById looks only through the root's descendants, so each id here must
            // belong to a view inside the SwipeRefreshLayout.
            CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
            if (cvRoot == null) {
                break missingId;
            }

            id = R.id.g_split;
            Guideline gSplit = ViewBindings.findChildViewById(rootView, id);
            if (gSplit == null) {
                break missingId;
            }

            id = R.id.iv_barcode;
            ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ivBarcode == null) {
                break missingId;
            }

            id = R.id.iv_coupon;
            ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
            if (ivCoupon == null) {
                break missingId;
            }

            id = R.id.iv_expand_barcode;
            ImageView ivExpandBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ivExpandBarcode == null) {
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

            // Taken from the root instead of being looked up by id. The cast runs only once the
            // first eight lookups have succeeded, and it throws ClassCastException there if the
            // root is another type.
            SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

            id = R.id.tv_barcode;
            TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
            if (tvBarcode == null) {
                break missingId;
            }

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

            // Casts the root again and passes it as both rootView and srLayout, completing the
            // eighteen-view binding.
            return new FragmentCouponDetailsBinding((SwipeRefreshLayout) rootView, cvRoot, gSplit,
                    ivBarcode, ivCoupon, ivExpandBarcode, ivFavorite, llPartners, llPricing,
                    srLayout, tvBarcode, tvContent, tvDisclaimer, tvDiscountTitle, tvDiscountValue,
                    tvNewprice, tvOldprice, tvTitle, tvValidTo);
        }
        // Reached only through a break. The id is turned into its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
