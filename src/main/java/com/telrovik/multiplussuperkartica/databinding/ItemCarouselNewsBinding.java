/*
 * Binds the item_carousel_news layout: a LinearLayout root with a single ImageView whose id is
 * ivNewsImage. The inflate overloads build the tree and delegate to bind. bind is the only place a
 * binding is constructed, and only after the image view has been found.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

/**
 * A view binding class for the {@link View} object defined in the "item_carousel_news.xml"
 * layout resource file.
 */
public final class ItemCarouselNewsBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the cast root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction, because bind throws before constructing if the lookup fails.
   */
  @NonNull
  public final ImageView ivNewsImage;

  private ItemCarouselNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewsImage) {
    this.rootView = rootView;
    this.ivNewsImage = ivNewsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_carousel_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a miss, id still holds R.id.ivNewsImage, whose resource name goes at the end of the
      // exception message.
      id = R.id.ivNewsImage;
      ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new ItemCarouselNewsBinding((LinearLayout) rootView, ivNewsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
