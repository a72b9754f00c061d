/*
 * Binds the donation-complete layout, rooted at a ConstraintLayout, to its redirect button, its
 * image and its title and description text views. Both inflate methods end in bind, which returns
 * a fully populated binding or throws on the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCompleteDonationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bRedirect;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private FragmentCompleteDonationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bRedirect, @NonNull ImageView ivComplete,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bRedirect = bRedirect;
    this.ivComplete = ivComplete;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_complete_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteDonationBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which the error path reports after a break.
    int id;
    // Checks run in field order, from b_redirect through tv_title. The first null exits the block,
    // so views later in the order are never looked up.
    missingId: {
      id = R.id.b_redirect;
      MaterialButton bRedirect = ViewBindings.findChildViewById(rootView, id);
      if (bRedirect == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new FragmentCompleteDonationBinding((ConstraintLayout) rootView, bRedirect, ivComplete,
          tvDesc, tvTitle);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
