/*
 * Gives typed access to the fragment_success_edit_profile layout: its root ConstraintLayout and
 * one LinearLayout. Inflating builds the tree and passes it to bind. bind returns the binding when
 * ll_main is found under the root, and otherwise throws a NullPointerException naming that id.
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

public final class FragmentSuccessEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  private FragmentSuccessEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, not by the inflater, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_success_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessEditProfileBinding bind(@NonNull View rootView) {
    int id_ll_main = R.id.ll_main;
    LinearLayout ll_main = ViewBindings.findChildViewById(rootView, id_ll_main);
    if (ll_main == null) {
      String missingId = rootView.getResources().getResourceName(id_ll_main);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only reached once ll_main is non-null; the cast needs a ConstraintLayout root.
    return new FragmentSuccessEditProfileBinding((ConstraintLayout) rootView, ll_main);
  }
}
