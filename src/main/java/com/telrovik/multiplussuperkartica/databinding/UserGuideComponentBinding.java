/*
 * Binds the user_guide_component layout, whose root is a FrameLayout, to a holder with twelve
 * typed fields: a button, a card, the root again as cvUserGuide, four image views, an arrows
 * LinearLayout and four MaterialTextViews. Both inflate overloads end in bind. bind looks up
 * eleven children by id in declaration order and takes cvUserGuide from the root by cast. A holder
 * exists only when every lookup succeeded; the first missing id stops the search and is reported
 * in a NullPointerException.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class UserGuideComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bNextStep;

  /**
   * A MaterialCardView from the Material library, so the layout's cl_card id must refer to that
   * class.
   */
  @NonNull
  public final MaterialCardView clCard;

  /**
   * The same object as rootView, set by casting the root in bind, so it is always present and
   * never looked up by id.
   */
  @NonNull
  public final FrameLayout cvUserGuide;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivLogoSk;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llArrows;

  @NonNull
  public final MaterialTextView tvExit;

  @NonNull
  public final MaterialTextView tvExplanation;

  @NonNull
  public final MaterialTextView tvStepCount;

  @NonNull
  public final MaterialTextView tvTitle;

  private UserGuideComponentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bNextStep, @NonNull MaterialCardView clCard,
      @NonNull FrameLayout cvUserGuide, @NonNull ImageView ivEnd, @NonNull ImageView ivLogoSk,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivStart, @NonNull LinearLayout llArrows,
      @NonNull MaterialTextView tvExit, @NonNull MaterialTextView tvExplanation,
      @NonNull MaterialTextView tvStepCount, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bNextStep = bNextStep;
    this.clCard = clCard;
    this.cvUserGuide = cvUserGuide;
    this.ivEnd = ivEnd;
    this.ivLogoSk = ivLogoSk;
    this.ivMiddle = ivMiddle;
    this.ivStart = ivStart;
    this.llArrows = llArrows;
    this.tvExit = tvExit;
    this.tvExplanation = tvExplanation;
    this.tvStepCount = tvStepCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation so bind always receives the inflated root. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_guide_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideComponentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order of the fields. With several children missing, only the first one
      // in this sequence is named in the error.
      id = R.id.b_next_step;
      MaterialButton bNextStep = ViewBindings.findChildViewById(rootView, id);
      if (bNextStep == null) {
        break missingId;
      }

      id = R.id.cl_card;
      MaterialCardView clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      // No lookup and no break here, because the root is used directly. A non-FrameLayout root
      // throws ClassCastException, and the remaining child lookups never run.
      FrameLayout cvUserGuide = (FrameLayout) rootView;

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_logo_sk;
      ImageView ivLogoSk = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSk == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // A LinearLayout lookup, so the ll_arrows id must refer to a LinearLayout or a subclass.
      id = R.id.ll_arrows;
      LinearLayout llArrows = ViewBindings.findChildViewById(rootView, id);
      if (llArrows == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      MaterialTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      MaterialTextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // The last four lookups are all typed as MaterialTextView, so plain TextViews under these
      // ids would not satisfy the field types.
      id = R.id.tv_step_count;
      MaterialTextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as cvUserGuide. getRoot and cvUserGuide therefore
      // return the same FrameLayout, and changes through either affect the same view.
      return new UserGuideComponentBinding((FrameLayout) rootView, bNextStep, clCard, cvUserGuide,
          ivEnd, ivLogoSk, ivMiddle, ivStart, llArrows, tvExit, tvExplanation, tvStepCount, tvTitle);
    }
    // For example, if tv_step_count is missing, id holds R.id.tv_step_count and tv_title is never
    // searched. The message then carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
