/*
 * Gives typed access to a ConstraintLayout that contains a single ImageView. inflate builds the
 * layout and passes its root to bind. bind looks up the ImageView by ID and returns a binding, or
 * throws a NullPointerException naming that ID when the view is absent.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

/**
 * Represents the dynamic image view binding.
 */
public final class DynamicImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dynamicImageView;

  private DynamicImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dynamicImageView) {
    this.rootView = rootView;
    this.dynamicImageView = dynamicImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters suited to that parent.
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.dynamic_image_view;
      ImageView dynamicImageView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // the image view was found.
      return new DynamicImageViewBinding((ConstraintLayout) rootView, dynamicImageView);
    }
    // There is only one lookup, so id here is always dynamic_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
