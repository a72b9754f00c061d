package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrovik.multiplussuperkartica.R;

/**
 * Binds carousel_dot, whose root is the dot ImageView iv_personal_offer_dot itself, so the field
 * and getRoot return the same object.
 */
public final class CarouselDotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPersonalOfferDot;

  private CarouselDotBinding(@NonNull ImageView rootView, @NonNull ImageView ivPersonalOfferDot) {
    this.rootView = rootView;
    this.ivPersonalOfferDot = ivPersonalOfferDot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselDotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivPersonalOfferDot = (ImageView) rootView;

    return new CarouselDotBinding((ImageView) rootView, ivPersonalOfferDot);
  }
}
