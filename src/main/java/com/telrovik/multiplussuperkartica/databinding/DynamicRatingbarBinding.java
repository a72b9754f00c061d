/*
 * Gives typed access to a ConstraintLayout that holds an AppCompatRatingBar and a
 * MaterialTextView. The inflate overloads create the layout and pass its root to bind. bind finds
 * the rating bar first and the text view second, and either returns a binding or throws with the
 * first ID it did not find.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Represents the dynamic ratingbar view binding.
 */
public final class DynamicRatingbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRatingBar dynamicRatingBar;

  @NonNull
  public final MaterialTextView dynamicTextView;

  private DynamicRatingbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRatingBar dynamicRatingBar, @NonNull MaterialTextView dynamicTextView) {
    this.rootView = rootView;
    this.dynamicRatingBar = dynamicRatingBar;
    this.dynamicTextView = dynamicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicRatingbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicRatingbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and the attach happens separately below. With
    // attachToParent true, a null parent is not allowed.
    View root = inflater.inflate(R.layout.dynamic_ratingbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicRatingbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both views are absent, the rating bar ID is
      // named, because the block breaks before dynamic_text_view is tried.
      id = R.id.dynamic_rating_bar;
      AppCompatRatingBar dynamicRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRatingBar == null) {
        break missingId;
      }

      id = R.id.dynamic_text_view;
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type throws ClassCastException
      // only after both children were found.
      return new DynamicRatingbarBinding((ConstraintLayout) rootView, dynamicRatingBar,
          dynamicTextView);
    }
    // id still holds the lookup that failed, and getResourceName converts it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
