/*
 * Wraps the item_challenge_list_old layout, a CardView root with three buttons, logo and status
 * images, a status card, progress containers, line layouts, text views and two plain views, in an
 * object of typed references. The inflate overloads inflate the layout and hand the root to bind,
 * which resolves every child in a fixed order. bind returns a complete instance only when every
 * lookup succeeds; on the first miss it throws a NullPointerException carrying that id's resource
 * name. Every public field is final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

public final class ItemChallengeListOldBinding implements ViewBinding {
  /**
   * The same object as cvRoot; getRoot exposes it so callers can attach or measure the whole item.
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
  public final FrameLayout flButtons;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as CardView here, so a layout that declares a different view class under
   * iv_status_background makes bind throw ClassCastException when the result is assigned.
   */
  @NonNull
  public final CardView ivStatusBackground;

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
   * Plain View type, so this field and viewProgress accept any view class under their ids and can
   * fail only by being absent.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewProgress;

  private ItemChallengeListOldBinding(@NonNull CardView rootView, @NonNull MaterialButton bBravo,
      @NonNull MaterialButton bDetails, @NonNull MaterialButton bStart, @NonNull CardView cvRoot,
      @NonNull FrameLayout flButtons, @NonNull FrameLayout flProgress, @NonNull ImageView ivLogo,
      @NonNull ImageView ivStatus, @NonNull CardView ivStatusBackground,
      @NonNull ConstraintLayout llLineCircles, @NonNull ConstraintLayout llLineDots,
      @NonNull ConstraintLayout llLineSubDots, @NonNull LinearLayout llProgress,
      @NonNull TextView tvDate, @NonNull TextView tvDateActivated, @NonNull TextView tvDetails,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.bBravo = bBravo;
    this.bDetails = bDetails;
    this.bStart = bStart;
    this.cvRoot = cvRoot;
    this.flButtons = flButtons;
    this.flProgress = flProgress;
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
  public static ItemChallengeListOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeListOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; attaching is done by the explicit
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge_list_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeListOldBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so whichever lookup breaks out leaves its own id
    // for the error message; the lookup order therefore decides which missing view is reported
    // when several are absent.
    missingId: {
      id = R.id.b_bravo;
      // findChildViewById looks through the views below rootView; its result is cast to the
      // declared type on assignment, so a matching id on a view of another class raises
      // ClassCastException rather than the missing-id error.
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

      // Cast only after the three buttons are resolved, so a missing button is reported before a
      // non-CardView root would cause a ClassCastException.
      CardView cvRoot = (CardView) rootView;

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
      CardView ivStatusBackground = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast again for the private field; both casts see the same object, so getRoot
      // and cvRoot return the same card.
      return new ItemChallengeListOldBinding((CardView) rootView, bBravo, bDetails, bStart, cvRoot,
          flButtons, flProgress, ivLogo, ivStatus, ivStatusBackground, llLineCircles, llLineDots,
          llLineSubDots, llProgress, tvDate, tvDateActivated, tvDetails, tvTitle, viewLine,
          viewProgress);
    }
    // Reached only through a break, with id set to the failed lookup; if view_line is missing, for
    // example, the message ends with id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
