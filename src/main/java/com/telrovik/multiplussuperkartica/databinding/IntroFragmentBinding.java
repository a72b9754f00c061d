/*
 * Gives typed access to the views of the intro_fragment layout: a ConstraintLayout container,
 * three ImageViews, two MaterialButtons and a TextView. bind searches the root for seven ids in a
 * fixed order and stops at the first missing one with a NullPointerException. loginView is not
 * searched for; it is the root itself, so loginView and getRoot() return the same object. The two
 * inflate overloads only create the view tree and hand it to bind.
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
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the {@link View} object defined in the "intro_fragment.xml"
 * layout resource file.
 */
public final class IntroFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with loginView, which holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the private constructor with a view bind has already checked,
   * so none is null.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * The same object as rootView. bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout loginView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final MaterialButton registrationButton;

  @NonNull
  public final TextView tvWelcome;

  private IntroFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView ivRed, @NonNull ImageView ivUser,
      @NonNull MaterialButton loginButton, @NonNull ConstraintLayout loginView,
      @NonNull ImageView logoImageView, @NonNull MaterialButton registrationButton,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivRed = ivRed;
    this.ivUser = ivUser;
    this.loginButton = loginButton;
    this.loginView = loginView;
    this.logoImageView = logoImageView;
    this.registrationButton = registrationButton;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, which leaves the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being sought, so the throw after the block can report which view was absent.
    int id;
    missingId: {
      // Checks run in the order card_view, iv_red, iv_user, login_button, logo_image_view,
      // registration_button, tv_welcome. If both iv_user and tv_welcome are missing, only iv_user
      // is reported.
      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. The cast happens before the last three
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException before
      // logo_image_view is searched for.
      ConstraintLayout loginView = (ConstraintLayout) rootView;

      id = R.id.logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.registration_button;
      MaterialButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. rootView is passed both as the root and,
      // through loginView, as a public field.
      return new IntroFragmentBinding((ConstraintLayout) rootView, cardView, ivRed, ivUser,
          loginButton, loginView, logoImageView, registrationButton, tvWelcome);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
