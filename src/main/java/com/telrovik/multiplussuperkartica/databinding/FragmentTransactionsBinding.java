/*
 * Binds the transactions layout, whose root is a SwipeRefreshLayout, to one typed public field per
 * identified child view. Both inflate overloads end in bind, which resolves each child by id in
 * field order. bind calls the private constructor only when every lookup found its view. The root
 * is held twice, by the private rootView and the public srLayout, which refer to the same object.
 * A missing view stops construction and raises a NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and filled once, so a binding describes exactly one inflated tree;
 * re-inflating the layout means building a new binding with bind or inflate.
 */
public final class FragmentTransactionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same reference is stored again in srLayout, so the two never differ.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnTransactions;

  @NonNull
  public final ConstraintLayout clPointsDetailed;

  @NonNull
  public final ConstraintLayout clSavings;

  @NonNull
  public final CardView cvTotal;

  @NonNull
  public final CardView cvUsteda;

  /**
   * FlexboxLayout comes from the Google flexbox library rather than the platform, so this class
   * depends on that library as well as on the layout.
   */
  @NonNull
  public final FlexboxLayout flFilterResults;

  @NonNull
  public final ImageView icRedovniBodovi;

  @NonNull
  public final ImageView icSkInfo;

  @NonNull
  public final ImageView icSuperBodovi;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivInfoBlack;

  @NonNull
  public final ImageView ivInfoWhite;

  @NonNull
  public final ImageView ivNoResults;

  @NonNull
  public final ImageView ivPig;

  @NonNull
  public final LinearLayout llDodatniBodovi;

  @NonNull
  public final LinearLayout llRedovniBodovi;

  @NonNull
  public final LinearLayout llSuperBodovi;

  @NonNull
  public final LinearLayout llTotalPoints;

  /**
   * Only the reference is held here; no adapter or layout manager is set in this class, so the
   * list shows nothing until the owning code configures it.
   */
  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * Filled by casting the root in bind, never by an id search, so it cannot cause the missing-id
   * error.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final TextView tvFilterResult;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvPregledTransakcija;

  @NonNull
  public final TextView tvRedovniBodoviLabel;

  @NonNull
  public final TextView tvSkInfo;

  @NonNull
  public final TextView tvSuperBodoviLabel;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalCountCurrency;

  @NonNull
  public final TextView tvTotalCountLabel;

  @NonNull
  public final TextView tvTotalSavingsCount;

  @NonNull
  public final TextView tvUkupnoU;

  /**
   * Private so that bind is the only way to create an instance, which guarantees that every
   * argument is non-null. Adding a view means changing the fields, this signature and the call in
   * bind together.
   */
  private FragmentTransactionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnTransactions, @NonNull ConstraintLayout clPointsDetailed,
      @NonNull ConstraintLayout clSavings, @NonNull CardView cvTotal, @NonNull CardView cvUsteda,
      @NonNull FlexboxLayout flFilterResults, @NonNull ImageView icRedovniBodovi,
      @NonNull ImageView icSkInfo, @NonNull ImageView icSuperBodovi, @NonNull ImageView ivFilter,
      @NonNull ImageView ivInfoBlack, @NonNull ImageView ivInfoWhite,
      @NonNull ImageView ivNoResults, @NonNull ImageView ivPig, @NonNull LinearLayout llDodatniBodovi,
      @NonNull LinearLayout llRedovniBodovi, @NonNull LinearLayout llSuperBodovi,
      @NonNull LinearLayout llTotalPoints, @NonNull RecyclerView rvTransactions,
      @NonNull SwipeRefreshLayout srLayout, @NonNull TextView tvCurrency,
      @NonNull TextView tvDisplayText, @NonNull TextView tvFilterResult,
      @NonNull TextView tvNoResults, @NonNull TextView tvPregledTransakcija,
      @NonNull TextView tvRedovniBodoviLabel, @NonNull TextView tvSkInfo,
      @NonNull TextView tvSuperBodoviLabel, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTotalCountCurrency, @NonNull TextView tvTotalCountLabel,
      @NonNull TextView tvTotalSavingsCount, @NonNull TextView tvUkupnoU) {
    this.rootView = rootView;
    this.btnTransactions = btnTransactions;
    this.clPointsDetailed = clPointsDetailed;
    this.clSavings = clSavings;
    this.cvTotal = cvTotal;
    this.cvUsteda = cvUsteda;
    this.flFilterResults = flFilterResults;
    this.icRedovniBodovi = icRedovniBodovi;
    this.icSkInfo = icSkInfo;
    this.icSuperBodovi = icSuperBodovi;
    this.ivFilter = ivFilter;
    this.ivInfoBlack = ivInfoBlack;
    this.ivInfoWhite = ivInfoWhite;
    this.ivNoResults = ivNoResults;
    this.ivPig = ivPig;
    this.llDodatniBodovi = llDodatniBodovi;
    this.llRedovniBodovi = llRedovniBodovi;
    this.llSuperBodovi = llSuperBodovi;
    this.llTotalPoints = llTotalPoints;
    this.rvTransactions = rvTransactions;
    this.srLayout = srLayout;
    this.tvCurrency = tvCurrency;
    this.tvDisplayText = tvDisplayText;
    this.tvFilterResult = tvFilterResult;
    this.tvNoResults = tvNoResults;
    this.tvPregledTransakcija = tvPregledTransakcija;
    this.tvRedovniBodoviLabel = tvRedovniBodoviLabel;
    this.tvSkInfo = tvSkInfo;
    this.tvSuperBodoviLabel = tvSuperBodoviLabel;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalCountCurrency = tvTotalCountCurrency;
    this.tvTotalCountLabel = tvTotalCountLabel;
    this.tvTotalSavingsCount = tvTotalSavingsCount;
    this.tvUkupnoU = tvUkupnoU;
  }

  /**
   * The covariant return type lets callers use SwipeRefreshLayout methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes get no container to resolve against
    // and are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params. Attaching is left to addView
    // below, because inflate with attach true would return the parent, and bind must receive the
    // inflated root itself.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if it throws, the root may stay attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the block is left at the first failure. If both tv_currency
    // and tv_ukupno_u were absent, id would still hold tv_currency when control reaches the error
    // path, so only that name appears in the message.
    missingId: {
      id = R.id.btn_transactions;
      // findChildViewById is generic in its result and the assignment casts to the declared class,
      // so an id on a view of another class throws ClassCastException rather than reaching the
      // missing-id path.
      MaterialButton btnTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactions == null) {
        break missingId;
      }

      id = R.id.cl_points_detailed;
      ConstraintLayout clPointsDetailed = ViewBindings.findChildViewById(rootView, id);
      if (clPointsDetailed == null) {
        break missingId;
      }

      id = R.id.cl_savings;
      ConstraintLayout clSavings = ViewBindings.findChildViewById(rootView, id);
      if (clSavings == null) {
        break missingId;
      }

      id = R.id.cv_total;
      CardView cvTotal = ViewBindings.findChildViewById(rootView, id);
      if (cvTotal == null) {
        break missingId;
      }

      id = R.id.cv_usteda;
      CardView cvUsteda = ViewBindings.findChildViewById(rootView, id);
      if (cvUsteda == null) {
        break missingId;
      }

      id = R.id.fl_filter_results;
      FlexboxLayout flFilterResults = ViewBindings.findChildViewById(rootView, id);
      if (flFilterResults == null) {
        break missingId;
      }

      id = R.id.ic_redovni_bodovi;
      ImageView icRedovniBodovi = ViewBindings.findChildViewById(rootView, id);
      if (icRedovniBodovi == null) {
        break missingId;
      }

      id = R.id.ic_sk_info;
      ImageView icSkInfo = ViewBindings.findChildViewById(rootView, id);
      if (icSkInfo == null) {
        break missingId;
      }

      id = R.id.ic_super_bodovi;
      ImageView icSuperBodovi = ViewBindings.findChildViewById(rootView, id);
      if (icSuperBodovi == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_info_black;
      ImageView ivInfoBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBlack == null) {
        break missingId;
      }

      id = R.id.iv_info_white;
      ImageView ivInfoWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoWhite == null) {
        break missingId;
      }

      id = R.id.iv_no_results;
      ImageView ivNoResults = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResults == null) {
        break missingId;
      }

      id = R.id.iv_pig;
      ImageView ivPig = ViewBindings.findChildViewById(rootView, id);
      if (ivPig == null) {
        break missingId;
      }

      id = R.id.ll_dodatni_bodovi;
      LinearLayout llDodatniBodovi = ViewBindings.findChildViewById(rootView, id);
      if (llDodatniBodovi == null) {
        break missingId;
      }

      id = R.id.ll_redovni_bodovi;
      LinearLayout llRedovniBodovi = ViewBindings.findChildViewById(rootView, id);
      if (llRedovniBodovi == null) {
        break missingId;
      }

      id = R.id.ll_super_bodovi;
      LinearLayout llSuperBodovi = ViewBindings.findChildViewById(rootView, id);
      if (llSuperBodovi == null) {
        break missingId;
      }

      id = R.id.ll_total_points;
      LinearLayout llTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPoints == null) {
        break missingId;
      }

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      // This cast does not depend on the lookups around it, so its position has no effect on the
      // result. A root of another class ends bind with ClassCastException.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_display_text;
      TextView tvDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayText == null) {
        break missingId;
      }

      id = R.id.tv_filter_result;
      TextView tvFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterResult == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_pregled_transakcija;
      TextView tvPregledTransakcija = ViewBindings.findChildViewById(rootView, id);
      if (tvPregledTransakcija == null) {
        break missingId;
      }

      id = R.id.tv_redovni_bodovi_label;
      TextView tvRedovniBodoviLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRedovniBodoviLabel == null) {
        break missingId;
      }

      id = R.id.tv_sk_info;
      TextView tvSkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSkInfo == null) {
        break missingId;
      }

      id = R.id.tv_super_bodovi_label;
      TextView tvSuperBodoviLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBodoviLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count_currency;
      TextView tvTotalCountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_total_count_label;
      TextView tvTotalCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_savings_count;
      TextView tvTotalSavingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSavingsCount == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_u;
      TextView tvUkupnoU = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoU == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the first argument,
      // giving the same object as srLayout.
      return new FragmentTransactionsBinding((SwipeRefreshLayout) rootView, btnTransactions,
          clPointsDetailed, clSavings, cvTotal, cvUsteda, flFilterResults, icRedovniBodovi,
          icSkInfo, icSuperBodovi, ivFilter, ivInfoBlack, ivInfoWhite, ivNoResults, ivPig,
          llDodatniBodovi, llRedovniBodovi, llSuperBodovi, llTotalPoints, rvTransactions, srLayout,
          tvCurrency, tvDisplayText, tvFilterResult, tvNoResults, tvPregledTransakcija,
          tvRedovniBodoviLabel, tvSkInfo, tvSuperBodoviLabel, tvTotalCount, tvTotalCountCurrency,
          tvTotalCountLabel, tvTotalSavingsCount, tvUkupnoU);
    }
    // getResourceName gives the full package:type/entry name of id, which identifies the absent
    // view more clearly than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. It means the view
    // passed to bind lacks a view this class requires, for example a root inflated from a
    // different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
