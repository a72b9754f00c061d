/*
 * Wraps the item_club layout, a ConstraintLayout root holding one required icon ImageView. Both
 * inflate overloads delegate to bind, which resolves the icon or throws a NullPointerException
 * naming its id.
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

public final class ItemClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClubIcon;

  private ItemClubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClubIcon) {
    this.rootView = rootView;
    this.ivClubIcon = ivClubIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the addView below attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports iv_club_icon; a root that is not a
    // ConstraintLayout fails only after the icon is found, at the cast in the return.
    missingId: {
      id = R.id.iv_club_icon;
      ImageView ivClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClubIcon == null) {
        break missingId;
      }

      return new ItemClubBinding((ConstraintLayout) rootView, ivClubIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
