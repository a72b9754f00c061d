/*
 * Wraps the item_challenge_list layout, a CardView root with buttons, status and logo images,
 * progress containers, line layouts, text views and two plain views, in one object of typed
 * references. Both inflate overloads inflate the layout and delegate to bind, which is also the
 * entry point for a view inflated elsewhere. bind resolves every child in a fixed order and builds
 * the instance only when all are present. Otherwise it throws a NullPointerException naming the
 * first absent id, so callers get either a complete binding or none.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

public final class ItemChallengeListBinding implements ViewBinding {
  /**
   * Holds the same CardView as cvRoot; getRoot returns it so the binding can be added to or
   * returned from a container.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton bBravo;

  @NonNull
  public final MaterialButton bDetails;

  @NonNull
  public final MaterialButton bStart;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ConstraintLayout cvTop;

  @NonNull
  public final FrameLayout flButtons;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final Guideline gSplit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as LinearLayout despite its name, so the layout must declare a LinearLayout with this id
   * or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout ivStatusBackground;

  @NonNull
  public final ConstraintLayout llLineCircles;

  @NonNull
  public final ConstraintLayout llLineDots;

  @NonNull
  public final ConstraintLayout llLineSubDots;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateActivated;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class under this id is accepted; this field and
   * viewProgress are the only lookups here that cannot fail on type.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewProgress;

  private ItemChallengeListBinding(@NonNull CardView rootView, @NonNull MaterialButton bBravo,
      @NonNull MaterialButton bDetails, @NonNull MaterialButton bStart, @NonNull CardView cvRoot,
      @NonNull ConstraintLayout cvTop, @NonNull FrameLayout flButtons,
      @NonNull FrameLayout flProgress, @NonNull Guideline gSplit, @NonNull ImageView ivLogo,
      @NonNull ImageView ivStatus, @NonNull LinearLayout ivStatusBackground,
      @NonNull ConstraintLayout llLineCircles, @NonNull ConstraintLayout llLineDots,
      @NonNull ConstraintLayout llLineSubDots, @NonNull LinearLayout llProgress,
      @NonNull TextView tvDate, @NonNull TextView tvDateActivated, @NonNull TextView tvDetails,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.bBravo = bBravo;
    this.bDetails = bDetails;
    this.bStart = bStart;
    this.cvRoot = cvRoot;
    this.cvTop = cvTop;
    this.flButtons = flButtons;
    this.flProgress = flProgress;
    this.gSplit = gSplit;
    this.ivLogo = ivLogo;
    this.ivStatus = ivStatus;
    this.ivStatusBackground = ivStatusBackground;
    this.llLineCircles = llLineCircles;
    this.llLineDots = llLineDots;
    this.llLineSubDots = llLineSubDots;
    this.llProgress = llProgress;
    this.tvDate = tvDate;
    this.tvDateActivated = tvDateActivated;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so parent only supplies layout params; the separate addView
    // below does the attaching, which is why a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the id just searched, so the message names the first missing view in this order.
    missingId: {
      id = R.id.b_bravo;
      // findChildViewById searches the views below rootView, and the result is cast to the target
      // type on assignment, so a view with this id but another class throws ClassCastException
      // instead of the missing-id error.
      MaterialButton bBravo = ViewBindings.findChildViewById(rootView, id);
      if (bBravo == null) {
        break missingId;
      }

      id = R.id.b_details;
      MaterialButton bDetails = ViewBindings.findChildViewById(rootView, id);
      if (bDetails == null) {
        break missingId;
      }

      id = R.id.b_start;
      MaterialButton bStart = ViewBindings.findChildViewById(rootView, id);
      if (bStart == null) {
        break missingId;
      }

      // The root cast happens only after the three buttons are found, so a missing button is
      // reported before a wrong root type would be.
      CardView cvRoot = (CardView) rootView;

      id = R.id.cv_top;
      ConstraintLayout cvTop = ViewBindings.findChildViewById(rootView, id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.fl_buttons;
      FrameLayout flButtons = ViewBindings.findChildViewById(rootView, id);
      if (flButtons == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.g_split;
      Guideline gSplit = ViewBindings.findChildViewById(rootView, id);
      if (gSplit == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_background;
      LinearLayout ivStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBackground == null) {
        break missingId;
      }

      id = R.id.ll_line_circles;
      ConstraintLayout llLineCircles = ViewBindings.findChildViewById(rootView, id);
      if (llLineCircles == null) {
        break missingId;
      }

      id = R.id.ll_line_dots;
      ConstraintLayout llLineDots = ViewBindings.findChildViewById(rootView, id);
      if (llLineDots == null) {
        break missingId;
      }

      id = R.id.ll_line_sub_dots;
      ConstraintLayout llLineSubDots = ViewBindings.findChildViewById(rootView, id);
      if (llLineSubDots == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_activated;
      TextView tvDateActivated = ViewBindings.findChildViewById(rootView, id);
      if (tvDateActivated == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; both casts see the same object, so
      // rootView and cvRoot end up identical.
      return new ItemChallengeListBinding((CardView) rootView, bBravo, bDetails, bStart, cvRoot,
          cvTop, flButtons, flProgress, gSplit, ivLogo, ivStatus, ivStatusBackground, llLineCircles,
          llLineDots, llLineSubDots, llProgress, tvDate, tvDateActivated, tvDetails, tvTitle,
          viewLine, viewProgress);
    }
    // Reached only through a break; for example, if the layout lacks tv_date, id still equals
    // R.id.tv_date and the message ends with id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
