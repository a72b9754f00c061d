/*
 * Gives typed access to a ConstraintLayout holding two ImageViews and two TextViews. The inflate
 * overloads build the layout and pass its root to bind. bind looks up arrow_back,
 * barcode_image_view, barcode_text_view and title_text_view in that order, and stops at the first
 * one missing. On success it returns a binding whose final fields keep pointing at those four
 * views.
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

/**
 * Represents the fragment CardCoupon Barcode view binding.
 */
public final class FragmentCardCouponBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The two ImageView parameters and the two TextView parameters each share a type. Swapping
   * either pair would compile but would cross the fields, so the argument order in bind must
   * match.
   */
  private FragmentCardCouponBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBack, @NonNull ImageView barcodeImageView,
      @NonNull TextView barcodeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.barcodeImageView = barcodeImageView;
    this.barcodeTextView = barcodeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCouponBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCouponBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and addView handles attaching. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_coupon_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCouponBarcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides the reported ID. For example, if both barcode_text_view and
      // title_text_view are absent, barcode_text_view is named, because the block breaks before
      // title_text_view is tried.
      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.barcode_image_view;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.barcode_text_view;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found. A root of another
      // type throws ClassCastException here.
      return new FragmentCardCouponBarcodeBinding((ConstraintLayout) rootView, arrowBack,
          barcodeImageView, barcodeTextView, titleTextView);
    }
    // getResourceName turns the failed ID into its resource name, for example a name ending in
    // id/arrow_back when the back arrow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
