/*
 * Binds the donation layout to typed references: a total-amount card with amount, currency and
 * description text views, an available-amount section, a swipe-refresh container with the donation
 * list, and an empty-list message. inflate builds the tree from R.layout.fragment_donation and
 * passes its root to bind, which resolves all eight children by ID and then calls the private
 * constructor. Callers then reach each view through a final field instead of repeated findViewById
 * calls, and getRoot gives the tree's top view to attach or return from the owning screen.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDonationBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout; clAvailableAmount is a separate, nested ConstraintLayout found by
   * its own ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvailableAmount;

  @NonNull
  public final CardView cvTotalAmount;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDonation;

  @NonNull
  public final TextView tvEmptyDonationList;

  @NonNull
  public final MaterialTextView tvTotalDonationAmount;

  @NonNull
  public final MaterialTextView tvTotalDonationAmountDesc;

  @NonNull
  public final MaterialTextView tvTotalDonationCurrency;

  /**
   * Takes the root and eight children in the same order bind passes them; the fields are final, so
   * the references never change after construction.
   */
  private FragmentDonationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvailableAmount, @NonNull CardView cvTotalAmount,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvDonation,
      @NonNull TextView tvEmptyDonationList, @NonNull MaterialTextView tvTotalDonationAmount,
      @NonNull MaterialTextView tvTotalDonationAmountDesc,
      @NonNull MaterialTextView tvTotalDonationCurrency) {
    this.rootView = rootView;
    this.clAvailableAmount = clAvailableAmount;
    this.cvTotalAmount = cvTotalAmount;
    this.refreshLayout = refreshLayout;
    this.rvDonation = rvDonation;
    this.tvEmptyDonationList = tvEmptyDonationList;
    this.tvTotalDonationAmount = tvTotalDonationAmount;
    this.tvTotalDonationAmountDesc = tvTotalDonationAmountDesc;
    this.tvTotalDonationCurrency = tvTotalDonationCurrency;
  }

  /**
   * Returns the same root object bind received, not a copy or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), giving a detached root with no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToRoot is false so the
    // inflated root itself comes back for bind.
    View root = inflater.inflate(R.layout.fragment_donation, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it; the
    // view is added before bind runs, so a failed lookup throws after the view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and is reported by ID.
    int id;
    // Example: if tv_empty_donation_list is missing, the first four lookups succeed, id is set to
    // R.id.tv_empty_donation_list, its lookup returns null, and the three currency and amount
    // views below are never searched.
    missingId: {
      id = R.id.cl_available_amount;
      ConstraintLayout clAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (clAvailableAmount == null) {
        break missingId;
      }

      id = R.id.cv_total_amount;
      CardView cvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (cvTotalAmount == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_donation;
      RecyclerView rvDonation = ViewBindings.findChildViewById(rootView, id);
      if (rvDonation == null) {
        break missingId;
      }

      id = R.id.tv_empty_donation_list;
      TextView tvEmptyDonationList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDonationList == null) {
        break missingId;
      }

      id = R.id.tv_total_donation_amount;
      MaterialTextView tvTotalDonationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDonationAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_donation_amount_desc;
      MaterialTextView tvTotalDonationAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDonationAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_donation_currency;
      MaterialTextView tvTotalDonationCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDonationCurrency == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentDonationBinding((ConstraintLayout) rootView, clAvailableAmount,
          cvTotalAmount, refreshLayout, rvDonation, tvEmptyDonationList, tvTotalDonationAmount,
          tvTotalDonationAmountDesc, tvTotalDonationCurrency);
    }
    // Resources come from the root view itself, so the name is resolved against the same resources
    // the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
