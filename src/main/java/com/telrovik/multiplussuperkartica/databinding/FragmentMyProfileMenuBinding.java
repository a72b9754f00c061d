/*
 * Binds the fragment_my_profile_menu layout to typed fields. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind looks up each of the five LinearLayout rows by
 * id and passes them, with the root, to the private constructor. A binding exists only once every
 * row was found; the first id that is not found stops bind with a NullPointerException naming it.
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

public final class FragmentMyProfileMenuBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changePasswordView;

  @NonNull
  public final LinearLayout llCommChannells;

  @NonNull
  public final LinearLayout myFamily;

  @NonNull
  public final LinearLayout myProfileView;

  @NonNull
  public final LinearLayout suspendAccountView;

  /**
   * Private, so instances come only from bind after every lookup succeeded; it stores the
   * references and checks nothing itself.
   */
  private FragmentMyProfileMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changePasswordView, @NonNull LinearLayout llCommChannells,
      @NonNull LinearLayout myFamily, @NonNull LinearLayout myProfileView,
      @NonNull LinearLayout suspendAccountView) {
    this.rootView = rootView;
    this.changePasswordView = changePasswordView;
    this.llCommChannells = llCommChannells;
    this.myFamily = myFamily;
    this.myProfileView = myProfileView;
    this.suspendAccountView = suspendAccountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent always false, so parent only supplies layout params, then adds
   * the root itself when asked; passing attachToParent true with a null parent therefore fails at
   * addView.
   */
  @NonNull
  public static FragmentMyProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view not
    // found; the order is changePasswordView, ll_comm_channells, myFamily, myProfileView,
    // suspendAccountView.
    missingId: {
      id = R.id.changePasswordView;
      LinearLayout changePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordView == null) {
        break missingId;
      }

      id = R.id.ll_comm_channells;
      LinearLayout llCommChannells = ViewBindings.findChildViewById(rootView, id);
      if (llCommChannells == null) {
        break missingId;
      }

      id = R.id.myFamily;
      LinearLayout myFamily = ViewBindings.findChildViewById(rootView, id);
      if (myFamily == null) {
        break missingId;
      }

      id = R.id.myProfileView;
      LinearLayout myProfileView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileView == null) {
        break missingId;
      }

      id = R.id.suspendAccountView;
      LinearLayout suspendAccountView = ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMyProfileMenuBinding((ConstraintLayout) rootView, changePasswordView,
          llCommChannells, myFamily, myProfileView, suspendAccountView);
    }
    // Turns the numeric id into its resource name; for example, a name of the form
    // package:id/myFamily when only the third lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
