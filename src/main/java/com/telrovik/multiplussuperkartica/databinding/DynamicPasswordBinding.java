/*
 * Gives typed access to a password form. The form has a password field and a repeat field, each
 * with a TextInputLayout, a TextInputEditText and a MaterialTextView, plus two LinearLayout rows
 * and four ImageViews. inflate builds the ConstraintLayout root and passes it to bind. bind looks
 * up twelve children by ID in a fixed order and stops at the first one that is missing. On success
 * each field is set once and never reassigned, so callers read and change these views directly
 * through the public fields.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Represents the dynamic password view binding.
 */
public final class DynamicPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dynamicPasswordEditText;

  @NonNull
  public final TextInputEditText dynamicPasswordInputEditText;

  @NonNull
  public final MaterialTextView dynamicPasswordTextView;

  @NonNull
  public final TextInputEditText dynamicRepeatInputEditText;

  @NonNull
  public final TextInputLayout dynamicRepeatPasswordEditText;

  @NonNull
  public final MaterialTextView dynamicRepeatPasswordTextView;

  /**
   * bind checks only that each of the four image views and two rows is found somewhere under the
   * root. It does not check how they are nested.
   */
  @NonNull
  public final ImageView eightCharImageView;

  @NonNull
  public final LinearLayout firstRowValidation;

  @NonNull
  public final ImageView oneBigLetterImageView;

  @NonNull
  public final ImageView oneNumberImageView;

  @NonNull
  public final ImageView oneSmallLetterImageView;

  @NonNull
  public final LinearLayout secondRowValidation;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Several parameters
   * share a type, such as the two TextInputEditText and two LinearLayout values, so swapping them
   * would still compile but would cross the fields.
   */
  private DynamicPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dynamicPasswordEditText,
      @NonNull TextInputEditText dynamicPasswordInputEditText,
      @NonNull MaterialTextView dynamicPasswordTextView,
      @NonNull TextInputEditText dynamicRepeatInputEditText,
      @NonNull TextInputLayout dynamicRepeatPasswordEditText,
      @NonNull MaterialTextView dynamicRepeatPasswordTextView,
      @NonNull ImageView eightCharImageView, @NonNull LinearLayout firstRowValidation,
      @NonNull ImageView oneBigLetterImageView, @NonNull ImageView oneNumberImageView,
      @NonNull ImageView oneSmallLetterImageView, @NonNull LinearLayout secondRowValidation) {
    this.rootView = rootView;
    this.dynamicPasswordEditText = dynamicPasswordEditText;
    this.dynamicPasswordInputEditText = dynamicPasswordInputEditText;
    this.dynamicPasswordTextView = dynamicPasswordTextView;
    this.dynamicRepeatInputEditText = dynamicRepeatInputEditText;
    this.dynamicRepeatPasswordEditText = dynamicRepeatPasswordEditText;
    this.dynamicRepeatPasswordTextView = dynamicRepeatPasswordTextView;
    this.eightCharImageView = eightCharImageView;
    this.firstRowValidation = firstRowValidation;
    this.oneBigLetterImageView = oneBigLetterImageView;
    this.oneNumberImageView = oneNumberImageView;
    this.oneSmallLetterImageView = oneSmallLetterImageView;
    this.secondRowValidation = secondRowValidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and addView does the attaching. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dynamic_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The reported ID is the earliest missing one in this sequence. For example, if both
      // dynamic_repeat_input_edit_text and second_row_validation are absent, the exception names
      // dynamic_repeat_input_edit_text, because the block breaks before the later lookup runs.
      id = R.id.dynamic_password_edit_text;
      TextInputLayout dynamicPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPasswordEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_password_input_edit_text;
      TextInputEditText dynamicPasswordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPasswordInputEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_password_text_view;
      MaterialTextView dynamicPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPasswordTextView == null) {
        break missingId;
      }

      id = R.id.dynamic_repeat_input_edit_text;
      TextInputEditText dynamicRepeatInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRepeatInputEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_repeat_password_edit_text;
      TextInputLayout dynamicRepeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRepeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_repeat_password_text_view;
      MaterialTextView dynamicRepeatPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRepeatPasswordTextView == null) {
        break missingId;
      }

      id = R.id.eight_char_image_view;
      ImageView eightCharImageView = ViewBindings.findChildViewById(rootView, id);
      if (eightCharImageView == null) {
        break missingId;
      }

      id = R.id.first_row_validation;
      // If a view with this ID exists but has another type, the assignment throws
      // ClassCastException instead of taking the missing-ID path. The same holds for every lookup
      // in this method.
      LinearLayout firstRowValidation = ViewBindings.findChildViewById(rootView, id);
      if (firstRowValidation == null) {
        break missingId;
      }

      id = R.id.one_big_letter_image_view;
      ImageView oneBigLetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (oneBigLetterImageView == null) {
        break missingId;
      }

      id = R.id.one_number_image_view;
      ImageView oneNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (oneNumberImageView == null) {
        break missingId;
      }

      id = R.id.one_small_letter_image_view;
      ImageView oneSmallLetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (oneSmallLetterImageView == null) {
        break missingId;
      }

      id = R.id.second_row_validation;
      LinearLayout secondRowValidation = ViewBindings.findChildViewById(rootView, id);
      if (secondRowValidation == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DynamicPasswordBinding((ConstraintLayout) rootView, dynamicPasswordEditText,
          dynamicPasswordInputEditText, dynamicPasswordTextView, dynamicRepeatInputEditText,
          dynamicRepeatPasswordEditText, dynamicRepeatPasswordTextView, eightCharImageView,
          firstRowValidation, oneBigLetterImageView, oneNumberImageView, oneSmallLetterImageView,
          secondRowValidation);
    }
    // The ID left in id is turned into its resource name for the message, for example a name
    // ending in id/first_row_validation when that row is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
