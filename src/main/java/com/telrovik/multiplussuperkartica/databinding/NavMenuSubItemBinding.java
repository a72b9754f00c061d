/*
 * Binds one nav_menu_sub_item row: a ConstraintLayout root with an icon image and a name text
 * view. inflate builds the row from the layout resource and passes it to bind, which can also wrap
 * a row inflated elsewhere. Both children are looked up in order and must both be found before the
 * object is made, so its fields are always non-null; otherwise a NullPointerException names the
 * first one missing.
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

public final class NavMenuSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSubmenuIcon;

  @NonNull
  public final TextView tvSubmenuName;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private NavMenuSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSubmenuIcon, @NonNull TextView tvSubmenuName) {
    this.rootView = rootView;
    this.ivSubmenuIcon = ivSubmenuIcon;
    this.tvSubmenuName = tvSubmenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the row being added; adding happens only in
    // the branch below.
    View root = inflater.inflate(R.layout.nav_menu_sub_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuSubItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If iv_submenu_icon is missing, tv_submenu_name is never searched and the error names
      // iv_submenu_icon.
      id = R.id.iv_submenu_icon;
      ImageView ivSubmenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_submenu_name;
      TextView tvSubmenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmenuName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root element; another type throws ClassCastException.
      return new NavMenuSubItemBinding((ConstraintLayout) rootView, ivSubmenuIcon, tvSubmenuName);
    }
    // Only reachable via a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
