/*
 * Binds the fragment_notifications layout. inflate turns the resource into a view tree, and bind
 * finds the refresh_layout SwipeRefreshLayout, the rv_notifications RecyclerView and the tv_empty
 * MaterialTextView under the ConstraintLayout root. The binding is built only when all three
 * resolve; otherwise bind throws a NullPointerException naming the first unresolved id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * Typed as MaterialTextView, so the view with the tv_empty id must be that class or a subclass;
   * the generic lookup result is cast on assignment, and a view of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialTextView tvEmpty;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvNotifications,
      @NonNull MaterialTextView tvEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvNotifications = rvNotifications;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and added via parent.addView only when attachToParent
   * is true, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run refresh_layout, rv_notifications, tv_empty; id is set before each, so a break
    // reports the one that failed.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      MaterialTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, refreshLayout,
          rvNotifications, tvEmpty);
    }
    // getResourceName converts the int into package:type/entry form for a readable message; it
    // throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
