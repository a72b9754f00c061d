/*
 * Holds typed references to the views of the fragment_home_barcode layout: two ImageViews, a
 * MaterialButton and two TextViews under a ConstraintLayout root. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks the five ids up in field order and constructs
 * the binding only if all of them are found. Otherwise it throws a NullPointerException naming the
 * first absent id.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final MaterialButton bCopyAccountNumber;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is its only caller. barcodeTextView and titleTextView share a type, so
   * swapping them at the call site would still compile.
   */
  private FragmentHomeBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBack, @NonNull MaterialButton bCopyAccountNumber,
      @NonNull ImageView barcodeImageView, @NonNull TextView barcodeTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.bCopyAccountNumber = bCopyAccountNumber;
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
  public static FragmentHomeBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout's own root. The parent only
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break leaves it naming the missing view. If arrow_back
    // is found but b_copy_account_number is not, the message names b_copy_account_number and the
    // remaining three ids are never looked up.
    missingId: {
      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.b_copy_account_number;
      // A view that has this id but is not a MaterialButton passes the null check, then throws
      // ClassCastException on the implied cast.
      MaterialButton bCopyAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (bCopyAccountNumber == null) {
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

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentHomeBarcodeBinding((ConstraintLayout) rootView, arrowBack,
          bCopyAccountNumber, barcodeImageView, barcodeTextView, titleTextView);
    }
    // getResourceName yields the package:id/entry form, for example
    // com.telrovik.multiplussuperkartica:id/title_text_view when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
