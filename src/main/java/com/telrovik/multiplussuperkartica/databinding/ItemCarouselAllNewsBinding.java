/*
 * Binds the item_carousel_all_news layout: a LinearLayout root holding one MaterialTextView with
 * id dynamic_text_view. The inflate overloads create the view tree and pass it to bind. bind
 * either returns a binding with both references set or throws a NullPointerException naming the
 * missing id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the {@link View} object defined in the "item_carousel_all_news.xml"
 * layout resource file.
 */
public final class ItemCarouselAllNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, since bind checks the lookup before it calls the constructor.
   */
  @NonNull
  public final MaterialTextView dynamicTextView;

  private ItemCarouselAllNewsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselAllNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselAllNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only supplies layout params, and addView
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_carousel_all_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselAllNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a miss, control breaks out with id still holding dynamic_text_view, so that resource
      // name appears in the exception message.
      id = R.id.dynamic_text_view;
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCarouselAllNewsBinding((LinearLayout) rootView, dynamicTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
