/*
 * Gives typed access to the fragment_savings layout: thirteen child views, among them a
 * RingChartView, a FlexboxLayout, layouts, images and TextViews, under a root ConstraintLayout.
 * Callers either inflate the layout or bind an existing tree. bind looks up all thirteen children
 * by id in a fixed order and returns a binding only when every one is found. A single missing
 * child makes bind throw a NullPointerException whose message names that child's resource, so the
 * layout and this class must keep the same ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions.RingChartView;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentSavingsBinding implements ViewBinding {
  /**
   * The layout's root is returned by getRoot and is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clSavingDetails;

  @NonNull
  public final FlexboxLayout flYears;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView ivPig;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llPartnerList;

  @NonNull
  public final RingChartView ringChartView;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUkupnoU;

  @NonNull
  public final TextView tvUstedaKodPartnera;

  /**
   * Private, so instances only come from bind, which ensures every argument is non-null.
   */
  private FragmentSavingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clSavingDetails,
      @NonNull FlexboxLayout flYears, @NonNull ImageView icInfo, @NonNull ImageView ivPig,
      @NonNull LinearLayout llList, @NonNull LinearLayout llPartnerList,
      @NonNull RingChartView ringChartView, @NonNull TextView tvCurrency,
      @NonNull TextView tvNoResults, @NonNull TextView tvTotal, @NonNull TextView tvUkupnoU,
      @NonNull TextView tvUstedaKodPartnera) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clSavingDetails = clSavingDetails;
    this.flYears = flYears;
    this.icInfo = icInfo;
    this.ivPig = ivPig;
    this.llList = llList;
    this.llPartnerList = llPartnerList;
    this.ringChartView = ringChartView;
    this.tvCurrency = tvCurrency;
    this.tvNoResults = tvNoResults;
    this.tvTotal = tvTotal;
    this.tvUkupnoU = tvUkupnoU;
    this.tvUstedaKodPartnera = tvUstedaKodPartnera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params declared on the root element
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent, if given, only supplies layout params.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // For example, with tv_usteda_kod_partnera absent and the other twelve present, all twelve
    // earlier lookups succeed and the message names tv_usteda_kod_partnera.
    missingId: {
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_saving_details;
      ConstraintLayout clSavingDetails = ViewBindings.findChildViewById(rootView, id);
      if (clSavingDetails == null) {
        break missingId;
      }

      id = R.id.fl_years;
      FlexboxLayout flYears = ViewBindings.findChildViewById(rootView, id);
      if (flYears == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.iv_pig;
      ImageView ivPig = ViewBindings.findChildViewById(rootView, id);
      if (ivPig == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_partner_list;
      LinearLayout llPartnerList = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerList == null) {
        break missingId;
      }

      id = R.id.ringChartView;
      // The result is assigned to the project's RingChartView type, so the element with this id
      // must be that class or a subclass, or the assignment throws ClassCastException.
      RingChartView ringChartView = ViewBindings.findChildViewById(rootView, id);
      if (ringChartView == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_u;
      TextView tvUkupnoU = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoU == null) {
        break missingId;
      }

      id = R.id.tv_usteda_kod_partnera;
      TextView tvUstedaKodPartnera = ViewBindings.findChildViewById(rootView, id);
      if (tvUstedaKodPartnera == null) {
        break missingId;
      }

      // The root cast assumes the layout's outermost element is a ConstraintLayout.
      return new FragmentSavingsBinding((ConstraintLayout) rootView, clInfo, clSavingDetails,
          flYears, icInfo, ivPig, llList, llPartnerList, ringChartView, tvCurrency, tvNoResults,
          tvTotal, tvUkupnoU, tvUstedaKodPartnera);
    }
    // Reached only through a break, so id always holds an id from one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
