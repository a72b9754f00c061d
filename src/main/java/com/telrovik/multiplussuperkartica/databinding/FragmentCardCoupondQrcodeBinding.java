/*
 * Turns the fragment_card_coupond_qrcode layout into an object holding its root ConstraintLayout
 * and four child views: two ImageViews and two TextViews. Both inflate overloads parse the layout
 * and pass its root to bind. bind looks each child up by id and calls the private constructor only
 * once all four are found. The fields are final and set once, so a binding always refers to the
 * views of the one inflated tree it was built from.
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

public final class FragmentCardCoupondQrcodeBinding implements ViewBinding {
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

  private FragmentCardCoupondQrcodeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCardCoupondQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCoupondQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent still lets the inflater build layout params, and attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_card_coupond_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCoupondQrcodeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the error.
    int id = R.id.arrow_back;
    missingId: {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs only after all four lookups have succeeded.
      return new FragmentCardCoupondQrcodeBinding((ConstraintLayout) rootView, arrowBack,
          barcodeImageView, barcodeTextView, titleTextView);
    }
    // Example: with arrow_back found but barcode_image_view absent, id still holds
    // R.id.barcode_image_view, so the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
