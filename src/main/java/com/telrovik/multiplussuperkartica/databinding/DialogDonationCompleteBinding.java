/*
 * Inflates the dialog_donation_complete layout and keeps eight of its descendant views, plus the
 * root ConstraintLayout, in final fields so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * instance has passed the missing-view check. bind checks the IDs in a fixed order and throws at
 * the first one it cannot find, so when several views are absent only the earliest one is
 * reported.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogDonationCompleteBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout whose top-level view has another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bDonate;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final MaterialTextView tvAmount;

  @NonNull
  public final MaterialTextView tvAmountDesc;

  @NonNull
  public final MaterialTextView tvCurrency;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so the only way in is through bind, which has already rejected null for each
   * argument.
   */
  private DialogDonationCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bCancel, @NonNull MaterialButton bDonate,
      @NonNull ConstraintLayout clDesc, @NonNull LinearLayout llButton,
      @NonNull MaterialTextView tvAmount, @NonNull MaterialTextView tvAmountDesc,
      @NonNull MaterialTextView tvCurrency, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bDonate = bDonate;
    this.clDesc = clDesc;
    this.llButton = llButton;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvCurrency = tvCurrency;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that match it, but attaching is always
    // left to the step below.
    View root = inflater.inflate(R.layout.dialog_donation_complete, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonationCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching. For example, if b_cancel is found but
    // b_donate is not, the break leaves id at R.id.b_donate and the message below names that
    // entry.
    missingId: {
      id = R.id.b_cancel;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the ID. A view with the ID but of another type fails on this assignment with
      // ClassCastException.
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_donate;
      MaterialButton bDonate = ViewBindings.findChildViewById(rootView, id);
      if (bDonate == null) {
        break missingId;
      }

      id = R.id.cl_desc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      MaterialTextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      MaterialTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDonationCompleteBinding((ConstraintLayout) rootView, bCancel, bDonate,
          clDesc, llButton, tvAmount, tvAmountDesc, tvCurrency, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
