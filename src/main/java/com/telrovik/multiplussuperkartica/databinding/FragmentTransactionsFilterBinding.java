/*
 * Holds typed references to the views of the fragment_transactions_filter layout. Callers either
 * use an inflate overload, which builds the view tree and ends in bind, or pass an already
 * inflated root straight to bind. bind looks up ten child views by id in a fixed order and
 * constructs the binding only when every one is found. The first absent view stops the lookups
 * with a NullPointerException that names its id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the {@link View} object defined in the "fragment_transactions_filter.xml"
 * layout resource file.
 */
public final class FragmentTransactionsFilterBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException once every lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once, in the private constructor, from a lookup that bind
   * has already checked for null, so none of them is null for the life of the binding.
   */
  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final FlexboxLayout flPartners;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final View viewFromBg;

  @NonNull
  public final View viewToBg;

  /**
   * Private, so instances come only from bind, which passes in views it has already found and
   * checked.
   */
  private FragmentTransactionsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFilter, @NonNull FlexboxLayout flPartners,
      @NonNull ImageView ivFrom, @NonNull ImageView ivTo, @NonNull TextView tvFrom,
      @NonNull TextView tvFromDate, @NonNull TextView tvTo, @NonNull TextView tvToDate,
      @NonNull View viewFromBg, @NonNull View viewToBg) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.flPartners = flPartners;
    this.ivFrom = ivFrom;
    this.ivTo = ivTo;
    this.tvFrom = tvFrom;
    this.tvFromDate = tvFromDate;
    this.tvTo = tvTo;
    this.tvToDate = tvToDate;
    this.viewFromBg = viewFromBg;
    this.viewToBg = viewToBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentTransactionsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always left to the addView below, so bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.fragment_transactions_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each findChildViewById,
    // after a break it names exactly the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it. A successful pass never
    // reaches that throw, because the block ends in a return.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this order
      // is reported. For example, if btn_filter and tv_to are both missing, the message names
      // btn_filter.
      id = R.id.btn_filter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.fl_partners;
      FlexboxLayout flPartners = ViewBindings.findChildViewById(rootView, id);
      if (flPartners == null) {
        break missingId;
      }

      id = R.id.iv_from;
      ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivFrom == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_date;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.view_from_bg;
      View viewFromBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFromBg == null) {
        break missingId;
      }

      id = R.id.view_to_bg;
      View viewToBg = ViewBindings.findChildViewById(rootView, id);
      if (viewToBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned non-null views.
      return new FragmentTransactionsFilterBinding((ConstraintLayout) rootView, btnFilter,
          flPartners, ivFrom, ivTo, tvFrom, tvFromDate, tvTo, tvToDate, viewFromBg, viewToBg);
    }
    // Converts the integer id into its package:type/entry resource name for the message. For
    // example, a missing tv_to yields a name ending in id/tv_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
