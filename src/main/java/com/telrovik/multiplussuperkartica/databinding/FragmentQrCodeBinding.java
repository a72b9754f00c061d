/*
 * Gives typed access to the fragment_qr_code layout: a back arrow, a copy button, a barcode image,
 * two TextViews and the root ConstraintLayout. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves the five children in a fixed order and returns a binding only
 * when all are present; otherwise it throws a NullPointerException naming the missing id.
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

public final class FragmentQrCodeBinding implements ViewBinding {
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
   * Private, so each instance comes from bind after every child has passed its null check.
   */
  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowBack,
      @NonNull MaterialButton bCopyAccountNumber, @NonNull ImageView barcodeImageView,
      @NonNull TextView barcodeTextView, @NonNull TextView titleTextView) {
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
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root element are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it; the
    // inflater itself is told not to attach.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in field order, and id is reassigned before each lookup, so the
    // first absent view ends the block. If arrow_back and b_copy_account_number exist but
    // barcode_image_view does not, the exception names barcode_image_view and the later ids are
    // never looked up.
    missingId: {
      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.b_copy_account_number;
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

      return new FragmentQrCodeBinding((ConstraintLayout) rootView, arrowBack, bCopyAccountNumber,
          barcodeImageView, barcodeTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
