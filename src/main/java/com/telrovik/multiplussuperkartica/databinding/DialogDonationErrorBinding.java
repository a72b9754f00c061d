/*
 * Inflates the dialog_donation_error layout, whose top-level view is a CardView, and stores seven
 * descendant views in final fields for direct access. Each inflate overload hands the new tree to
 * bind. bind looks up every required ID in turn, then builds the instance through the private
 * constructor, so no field is ever null. A missing view ends the lookup at once with a
 * NullPointerException that carries the resource name of the ID being searched.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogDonationErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the bound view to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton bClose;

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
   * Reached only from bind, after every lookup has succeeded.
   */
  private DialogDonationErrorBinding(@NonNull CardView rootView, @NonNull MaterialButton bClose,
      @NonNull ConstraintLayout clDesc, @NonNull LinearLayout llButton,
      @NonNull MaterialTextView tvAmount, @NonNull MaterialTextView tvAmountDesc,
      @NonNull MaterialTextView tvCurrency, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.clDesc = clDesc;
    this.llButton = llButton;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvCurrency = tvCurrency;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent. The caller must add getRoot() to a
    // container, or use it as dialog content, for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching the root, so attaching happens at most
    // once, in the branch below.
    View root = inflater.inflate(R.layout.dialog_donation_error, parent, false);
    // If this flag is true and the parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonationErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id holding
    // the ID of the view that was not found.
    missingId: {
      id = R.id.b_close;
      // The view type is inferred from the variable. If the view with this ID is not a
      // MaterialButton, the assignment throws ClassCastException.
      MaterialButton bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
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

      // Passing this point means all seven lookups returned non-null views.
      return new DialogDonationErrorBinding((CardView) rootView, bClose, clDesc, llButton, tvAmount,
          tvAmountDesc, tvCurrency, tvTitle);
    }
    // The resource name appears in the message, so a layout that has lost a view can be traced by
    // name instead of by raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
