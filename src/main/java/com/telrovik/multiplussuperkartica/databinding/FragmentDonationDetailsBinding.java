/*
 * Holds direct references to the views of the donation-details layout so callers can use them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already-inflated tree straight to bind. bind looks
 * up thirty-one descendant views by id in a fixed order and builds an instance only when every one
 * is found. Otherwise it throws with the resource name of the first id that was not found. The
 * root must be a ScrollView, and once built every field is final and non-null, so a binding never
 * changes which views it points to.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Because the
 * constructor is private, instances come only from the static inflate and bind methods.
 */
public final class FragmentDonationDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from R.id.b_donate; like every public field here, it is final and guaranteed non-null
   * once bind has returned.
   */
  @NonNull
  public final MaterialButton bDonate;

  @NonNull
  public final ConstraintLayout clAmountInfo;

  @NonNull
  public final ConstraintLayout clAvailableAmount;

  @NonNull
  public final ConstraintLayout clDonationAmount;

  @NonNull
  public final ConstraintLayout clProfile;

  /**
   * The four amount cards are declared and bound in alphabetical order of their ids (four, one,
   * three, two), not numeric order. The constructor arguments must follow that same order, because
   * swapping two CardView arguments still compiles but binds the wrong card.
   */
  @NonNull
  public final CardView cvAmountFour;

  @NonNull
  public final CardView cvAmountOne;

  @NonNull
  public final CardView cvAmountThree;

  @NonNull
  public final CardView cvAmountTwo;

  @NonNull
  public final CardView cvDonationInfo;

  @NonNull
  public final CardView cvIcon;

  /**
   * Bound from R.id.dynamic_text_view, checked in the same chain as the others, so it is just as
   * required as the fixed labels.
   */
  @NonNull
  public final MaterialTextView dynamicTextView;

  @NonNull
  public final ImageView ivDonationIcon;

  @NonNull
  public final LinearLayout llDonationButtonListRowOne;

  @NonNull
  public final LinearLayout llDonationButtonListRowTwo;

  /**
   * The input layout and its edit field are resolved as two independent lookups from the root.
   * Each must therefore carry its own id in the layout, and removing either id makes bind fail.
   */
  @NonNull
  public final TextInputLayout tiDonationAmount;

  @NonNull
  public final TextInputEditText tieDonationAmount;

  @NonNull
  public final MaterialTextView tvAmount;

  @NonNull
  public final MaterialTextView tvAmountDesc;

  /**
   * Like the cards, the amount text views are ordered four, one, three, two, and that order is
   * repeated in the constructor and in bind.
   */
  @NonNull
  public final MaterialTextView tvAmountFour;

  @NonNull
  public final MaterialTextView tvAmountOne;

  @NonNull
  public final MaterialTextView tvAmountThree;

  @NonNull
  public final MaterialTextView tvAmountTwo;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvDonationInfoTitle;

  @NonNull
  public final MaterialTextView tvDonationLongDesc;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Bound from R.id.tv_no_amount_validation and required like every other view, so it must exist
   * in the layout even when it is not meant to be visible.
   */
  @NonNull
  public final MaterialTextView tvNoAmountValidation;

  @NonNull
  public final MaterialTextView tvTotalDonationAmount;

  @NonNull
  public final MaterialTextView tvTotalDonationAmountDesc;

  @NonNull
  public final MaterialTextView tvTotalDonationCurrency;

  /**
   * Only assigns fields and performs no lookups or checks, so the non-null guarantee rests on bind
   * having verified every view before calling it. Many parameters share a type (fifteen
   * MaterialTextViews, six CardViews, four ConstraintLayouts), so a positional mix-up would not be
   * caught at compile time.
   */
  private FragmentDonationDetailsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bDonate,
      @NonNull ConstraintLayout clAmountInfo, @NonNull ConstraintLayout clAvailableAmount,
      @NonNull ConstraintLayout clDonationAmount, @NonNull ConstraintLayout clProfile,
      @NonNull CardView cvAmountFour, @NonNull CardView cvAmountOne, @NonNull CardView cvAmountThree,
      @NonNull CardView cvAmountTwo, @NonNull CardView cvDonationInfo, @NonNull CardView cvIcon,
      @NonNull MaterialTextView dynamicTextView, @NonNull ImageView ivDonationIcon,
      @NonNull LinearLayout llDonationButtonListRowOne,
      @NonNull LinearLayout llDonationButtonListRowTwo, @NonNull TextInputLayout tiDonationAmount,
      @NonNull TextInputEditText tieDonationAmount, @NonNull MaterialTextView tvAmount,
      @NonNull MaterialTextView tvAmountDesc, @NonNull MaterialTextView tvAmountFour,
      @NonNull MaterialTextView tvAmountOne, @NonNull MaterialTextView tvAmountThree,
      @NonNull MaterialTextView tvAmountTwo, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvDonationInfoTitle, @NonNull MaterialTextView tvDonationLongDesc,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNoAmountValidation,
      @NonNull MaterialTextView tvTotalDonationAmount,
      @NonNull MaterialTextView tvTotalDonationAmountDesc,
      @NonNull MaterialTextView tvTotalDonationCurrency) {
    this.rootView = rootView;
    this.bDonate = bDonate;
    this.clAmountInfo = clAmountInfo;
    this.clAvailableAmount = clAvailableAmount;
    this.clDonationAmount = clDonationAmount;
    this.clProfile = clProfile;
    this.cvAmountFour = cvAmountFour;
    this.cvAmountOne = cvAmountOne;
    this.cvAmountThree = cvAmountThree;
    this.cvAmountTwo = cvAmountTwo;
    this.cvDonationInfo = cvDonationInfo;
    this.cvIcon = cvIcon;
    this.dynamicTextView = dynamicTextView;
    this.ivDonationIcon = ivDonationIcon;
    this.llDonationButtonListRowOne = llDonationButtonListRowOne;
    this.llDonationButtonListRowTwo = llDonationButtonListRowTwo;
    this.tiDonationAmount = tiDonationAmount;
    this.tieDonationAmount = tieDonationAmount;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvAmountFour = tvAmountFour;
    this.tvAmountOne = tvAmountOne;
    this.tvAmountThree = tvAmountThree;
    this.tvAmountTwo = tvAmountTwo;
    this.tvDesc = tvDesc;
    this.tvDonationInfoTitle = tvDonationInfoTitle;
    this.tvDonationLongDesc = tvDonationLongDesc;
    this.tvName = tvName;
    this.tvNoAmountValidation = tvNoAmountValidation;
    this.tvTotalDonationAmount = tvTotalDonationAmount;
    this.tvTotalDonationAmountDesc = tvTotalDonationAmountDesc;
    this.tvTotalDonationCurrency = tvTotalDonationCurrency;
  }

  /**
   * Returns the same ScrollView instance on every call, since the binding holds no other mutable
   * state.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentDonationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater so the root's layout params are built for that container, but
   * always passes false for attaching. Attachment is done afterwards with addView, so the tree
   * handed to bind is the inflated layout itself and not the parent. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentDonationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_donation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown only after the
    // tree has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one produced by inflate. It resolves ids under rootView
   * in field declaration order, and the first null stops the chain. For example, if everything
   * through cl_available_amount resolves but cl_donation_amount is absent, id still holds
   * R.id.cl_donation_amount when the block is left, so the exception names that id.
   */
  @NonNull
  public static FragmentDonationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // The label shares its name with the String local declared after the block. Java keeps labels
    // and variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.b_donate;
      MaterialButton bDonate = ViewBindings.findChildViewById(rootView, id);
      if (bDonate == null) {
        break missingId;
      }

      id = R.id.cl_amount_info;
      ConstraintLayout clAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAmountInfo == null) {
        break missingId;
      }

      id = R.id.cl_available_amount;
      ConstraintLayout clAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (clAvailableAmount == null) {
        break missingId;
      }

      id = R.id.cl_donation_amount;
      ConstraintLayout clDonationAmount = ViewBindings.findChildViewById(rootView, id);
      if (clDonationAmount == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.cv_amount_four;
      CardView cvAmountFour = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountFour == null) {
        break missingId;
      }

      id = R.id.cv_amount_one;
      CardView cvAmountOne = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountOne == null) {
        break missingId;
      }

      id = R.id.cv_amount_three;
      CardView cvAmountThree = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountThree == null) {
        break missingId;
      }

      id = R.id.cv_amount_two;
      CardView cvAmountTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvAmountTwo == null) {
        break missingId;
      }

      id = R.id.cv_donation_info;
      CardView cvDonationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvDonationInfo == null) {
        break missingId;
      }

      id = R.id.cv_icon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.dynamic_text_view;
      MaterialTextView dynamicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTextView == null) {
        break missingId;
      }

      id = R.id.iv_donation_icon;
      ImageView ivDonationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationIcon == null) {
        break missingId;
      }

      id = R.id.ll_donation_button_list_row_one;
      LinearLayout llDonationButtonListRowOne = ViewBindings.findChildViewById(rootView, id);
      if (llDonationButtonListRowOne == null) {
        break missingId;
      }

      id = R.id.ll_donation_button_list_row_two;
      LinearLayout llDonationButtonListRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (llDonationButtonListRowTwo == null) {
        break missingId;
      }

      id = R.id.ti_donation_amount;
      TextInputLayout tiDonationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tiDonationAmount == null) {
        break missingId;
      }

      id = R.id.tie_donation_amount;
      TextInputEditText tieDonationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tieDonationAmount == null) {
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

      id = R.id.tv_amount_four;
      MaterialTextView tvAmountFour = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFour == null) {
        break missingId;
      }

      id = R.id.tv_amount_one;
      MaterialTextView tvAmountOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOne == null) {
        break missingId;
      }

      id = R.id.tv_amount_three;
      MaterialTextView tvAmountThree = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountThree == null) {
        break missingId;
      }

      id = R.id.tv_amount_two;
      MaterialTextView tvAmountTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTwo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_donation_info_title;
      MaterialTextView tvDonationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_donation_long_desc;
      MaterialTextView tvDonationLongDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationLongDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_amount_validation;
      MaterialTextView tvNoAmountValidation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAmountValidation == null) {
        break missingId;
      }

      id = R.id.tv_total_donation_amount;
      MaterialTextView tvTotalDonationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDonationAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_donation_amount_desc;
      MaterialTextView tvTotalDonationAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDonationAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_donation_currency;
      MaterialTextView tvTotalDonationCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDonationCurrency == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ScrollView but
      // has all the ids therefore fails with ClassCastException rather than the missing-view
      // exception.
      return new FragmentDonationDetailsBinding((ScrollView) rootView, bDonate, clAmountInfo,
          clAvailableAmount, clDonationAmount, clProfile, cvAmountFour, cvAmountOne, cvAmountThree,
          cvAmountTwo, cvDonationInfo, cvIcon, dynamicTextView, ivDonationIcon,
          llDonationButtonListRowOne, llDonationButtonListRowTwo, tiDonationAmount,
          tieDonationAmount, tvAmount, tvAmountDesc, tvAmountFour, tvAmountOne, tvAmountThree,
          tvAmountTwo, tvDesc, tvDonationInfoTitle, tvDonationLongDesc, tvName, tvNoAmountValidation,
          tvTotalDonationAmount, tvTotalDonationAmountDesc, tvTotalDonationCurrency);
    }
    // Reached only through a break, so id always holds the lookup that failed. getResourceName
    // returns the "package:type/entry" form, for example one ending in "id/tv_name" when tv_name
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException rather than a checked exception, so callers
    // need no try block, and the layout id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
