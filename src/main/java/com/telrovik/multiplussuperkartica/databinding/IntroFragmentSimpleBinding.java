/*
 * Holds typed references to the views of the intro_fragment_simple layout: ConstraintLayout
 * containers, two plain Views, two TextViews, two MaterialButtons and an ImageView. bind looks up
 * nine child ids in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. loginView is not looked up; it is taken as the root itself, so it and getRoot() are the
 * same object. Both inflate overloads create the tree and pass it to bind, which is also the entry
 * point for a root that is already inflated.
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
 * A view binding class for the {@link View} object defined in the "intro_fragment_simple.xml"
 * layout resource file.
 */
public final class IntroFragmentSimpleBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to loginView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are set once by the private constructor with views that bind has already
   * checked, so none is null.
   */
  @NonNull
  public final ConstraintLayout divider;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ConstraintLayout introLayout;

  @NonNull
  public final View leftLineView;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * An alias of rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout loginView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final MaterialButton registrationButton;

  @NonNull
  public final View rightLineView;

  @NonNull
  public final TextView textDivider;

  private IntroFragmentSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divider, @NonNull TextView explanationText,
      @NonNull ConstraintLayout introLayout, @NonNull View leftLineView,
      @NonNull MaterialButton loginButton, @NonNull ConstraintLayout loginView,
      @NonNull ImageView logoImageView, @NonNull MaterialButton registrationButton,
      @NonNull View rightLineView, @NonNull TextView textDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.explanationText = explanationText;
    this.introLayout = introLayout;
    this.leftLineView = leftLineView;
    this.loginButton = loginButton;
    this.loginView = loginView;
    this.logoImageView = logoImageView;
    this.registrationButton = registrationButton;
    this.rightLineView = rightLineView;
    this.textDivider = textDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root is left without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFragmentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The addView below does it, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.intro_fragment_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentSimpleBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the absent view.
    int id;
    missingId: {
      // Order matters for reporting. If both divider and text_divider are absent, the message
      // names divider, because the block exits at the first miss.
      id = R.id.divider;
      ConstraintLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      ConstraintLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.left_line_view;
      View leftLineView = ViewBindings.findChildViewById(rootView, id);
      if (leftLineView == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root is cast here, between the login_button and logo_image_view lookups. A root that
      // is not a ConstraintLayout therefore throws ClassCastException before the last four lookups
      // run.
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

      id = R.id.right_line_view;
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      id = R.id.text_divider;
      TextView textDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDivider == null) {
        break missingId;
      }

      // Reachable only after all nine lookups have returned views.
      return new IntroFragmentSimpleBinding((ConstraintLayout) rootView, divider, explanationText,
          introLayout, leftLineView, loginButton, loginView, logoImageView, registrationButton,
          rightLineView, textDivider);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
