/*
 * Gives typed access to the fragment_support layout: two LinearLayouts and four MaterialTextViews
 * under a root ConstraintLayout. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up the six children by id in field order and builds the binding only when all
 * are found. The first absent child ends the search and is named in a NullPointerException.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvSupportDesc;

  @NonNull
  public final MaterialTextView tvSupportTitle;

  /**
   * Private, so instances come only from bind, with every view already null-checked.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMail, @NonNull LinearLayout llPhone,
      @NonNull MaterialTextView tvCall, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvSupportDesc, @NonNull MaterialTextView tvSupportTitle) {
    this.rootView = rootView;
    this.llMail = llMail;
    this.llPhone = llPhone;
    this.tvCall = tvCall;
    this.tvEmail = tvEmail;
    this.tvSupportDesc = tvSupportDesc;
    this.tvSupportTitle = tvSupportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root element are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place. If ll_mail and
    // ll_phone exist but tv_call is absent, the message names tv_call and tv_email onward are
    // never searched.
    missingId: {
      id = R.id.ll_mail;
      LinearLayout llMail = ViewBindings.findChildViewById(rootView, id);
      if (llMail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_call;
      MaterialTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MaterialTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_support_desc;
      MaterialTextView tvSupportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDesc == null) {
        break missingId;
      }

      id = R.id.tv_support_title;
      MaterialTextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSupportBinding((ConstraintLayout) rootView, llMail, llPhone, tvCall,
          tvEmail, tvSupportDesc, tvSupportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
