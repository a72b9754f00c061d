/*
 * Binds the fragment_notification_details layout. inflate builds the view tree, and bind collects
 * the delete icon, the action and delete TextViews and the body WebView beneath the
 * ConstraintLayout root, then constructs the binding. The root is also exposed as srLayout. Any
 * child id that is not found makes bind throw a NullPointerException naming it, so no partly
 * filled binding is ever returned.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Refers to the root ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout srLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final WebView tvBody;

  @NonNull
  public final TextView tvDelete;

  private FragmentNotificationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ConstraintLayout srLayout, @NonNull TextView tvAction,
      @NonNull WebView tvBody, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.srLayout = srLayout;
    this.tvAction = tvAction;
    this.tvBody = tvBody;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root manually only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_delete, tv_action, tv_body, tv_delete; id is set before each so that a break
    // reports the one that failed.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Cast from rootView rather than looked up, since the lookup searches only below the root; a
      // root of another type throws ClassCastException here, before tv_action is checked.
      ConstraintLayout srLayout = (ConstraintLayout) rootView;

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_body;
      WebView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new FragmentNotificationDetailsBinding((ConstraintLayout) rootView, ivDelete, srLayout,
          tvAction, tvBody, tvDelete);
    }
    // Example: with iv_delete and tv_action present but tv_body absent, id is R.id.tv_body here,
    // and the message ends with a name of the form package:id/tv_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
