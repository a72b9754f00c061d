/*
 * View binding for carousel_dot. inflate or bind finds the single dot ImageView under the
 * FrameLayout root once, and callers then reach it through the field.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

/**
 * Binds carousel_dot: a FrameLayout root holding the dot ImageView iv_personal_offer_dot.
 */
public final class CarouselDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPersonalOfferDot;

  private CarouselDotBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPersonalOfferDot) {
    this.rootView = rootView;
    this.ivPersonalOfferDot = ivPersonalOfferDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the parent only supplies layout params and
    // bind sees the layout's own root. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.carousel_dot, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselDotBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still naming it, so the exception below
    // reports exactly that id.
    missingId: {
      id = R.id.iv_personal_offer_dot;
      ImageView ivPersonalOfferDot = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalOfferDot == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new CarouselDotBinding((FrameLayout) rootView, ivPersonalOfferDot);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
