/*
 * Holds typed references to the views of the fragment_forgot_password layout, whose root is a
 * ScrollView, in 36 public final view fields. Callers use an inflate overload, which inflates the
 * layout and passes the root to bind, or they call bind directly on a root inflated elsewhere.
 * bind looks the ids up one at a time in the order the fields are declared. It calls the private
 * constructor only after every lookup succeeds, so an instance never holds a null view. If an id
 * is absent, it throws a NullPointerException whose message names that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Stores nothing but view references, all assigned once in the constructor. Each instance
 * therefore refers to exactly one inflated view tree, and no field can later be pointed at another
 * view.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ScrollView because bind casts the root
   * to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView barcodeButton;

  @NonNull
  public final MaterialTextView basicInfoTextView;

  @NonNull
  public final ImageView birthDateClearTextButton;

  /**
   * The *EditText fields such as this one are declared as TextInputLayout, while the matching
   * *InputEditText fields are TextInputEditText. This split holds for birth date, card number,
   * name, surname, new password and repeat password. Text is set and read through the
   * TextInputEditText fields, because TextInputLayout has no setText or getText.
   */
  @NonNull
  public final TextInputLayout birthDateEditText;

  @NonNull
  public final TextInputEditText birthDateInputEditText;

  @NonNull
  public final MaterialTextView birthDateTextView;

  /**
   * btnConfirm is the only MaterialButton. The other fields whose names end in Button are
   * ImageView, so they offer only the plain View click API.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final TextInputLayout cardNumberEditText;

  /**
   * cardNumberErrorTextView and dynamicErrorTextView are separate MaterialTextView fields. Writing
   * an error into one leaves the other untouched.
   */
  @NonNull
  public final MaterialTextView cardNumberErrorTextView;

  @NonNull
  public final TextInputEditText cardNumberInputEditText;

  @NonNull
  public final MaterialTextView cardNumberTextView;

  /**
   * clDynamicDate and validationLayout are ConstraintLayouts, and firstRowValidation and
   * secondRowValidation are LinearLayouts. Changing the visibility of one of these containers also
   * affects every child drawn inside it.
   */
  @NonNull
  public final ConstraintLayout clDynamicDate;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final MaterialTextView dynamicErrorTextView;

  /**
   * The ImageView fields from here through oneSmallLetterImageView are independent views. bind
   * requires each of them to exist even if a caller never touches it.
   */
  @NonNull
  public final ImageView eightCharImageView;

  @NonNull
  public final LinearLayout firstRowValidation;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final TextInputLayout nameEditText;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final MaterialTextView nameTextView;

  @NonNull
  public final TextInputLayout newPasswordEditText;

  @NonNull
  public final TextInputEditText newPasswordInputEditText;

  @NonNull
  public final MaterialTextView newPasswordTextView;

  @NonNull
  public final TextInputEditText newRepeatInputEditText;

  @NonNull
  public final TextInputLayout newRepeatPasswordEditText;

  @NonNull
  public final MaterialTextView newRepeatPasswordTextView;

  @NonNull
  public final ImageView oneBigLetterImageView;

  @NonNull
  public final ImageView oneNumberImageView;

  @NonNull
  public final ImageView oneSmallLetterImageView;

  @NonNull
  public final MaterialTextView passwordTextView;

  @NonNull
  public final LinearLayout secondRowValidation;

  @NonNull
  public final TextInputLayout surnameEditText;

  @NonNull
  public final TextInputEditText surnameInputEditText;

  @NonNull
  public final MaterialTextView surnameTextView;

  @NonNull
  public final ConstraintLayout validationLayout;

  /**
   * Private, so bind is the only way to obtain an instance. Many parameters share a type, for
   * example eleven ImageView-typed and nine MaterialTextView-typed values. A swapped pair in the
   * call at the end of bind would therefore still compile and silently bind the wrong view to a
   * field.
   */
  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ImageView barcodeButton, @NonNull MaterialTextView basicInfoTextView,
      @NonNull ImageView birthDateClearTextButton, @NonNull TextInputLayout birthDateEditText,
      @NonNull TextInputEditText birthDateInputEditText, @NonNull MaterialTextView birthDateTextView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView calendarButton,
      @NonNull TextInputLayout cardNumberEditText,
      @NonNull MaterialTextView cardNumberErrorTextView,
      @NonNull TextInputEditText cardNumberInputEditText, @NonNull MaterialTextView cardNumberTextView,
      @NonNull ConstraintLayout clDynamicDate, @NonNull ImageView clearTextButton,
      @NonNull MaterialTextView dynamicErrorTextView, @NonNull ImageView eightCharImageView,
      @NonNull LinearLayout firstRowValidation, @NonNull ImageView historyButton,
      @NonNull TextInputLayout nameEditText, @NonNull TextInputEditText nameInputEditText,
      @NonNull MaterialTextView nameTextView, @NonNull TextInputLayout newPasswordEditText,
      @NonNull TextInputEditText newPasswordInputEditText,
      @NonNull MaterialTextView newPasswordTextView,
      @NonNull TextInputEditText newRepeatInputEditText,
      @NonNull TextInputLayout newRepeatPasswordEditText,
      @NonNull MaterialTextView newRepeatPasswordTextView, @NonNull ImageView oneBigLetterImageView,
      @NonNull ImageView oneNumberImageView, @NonNull ImageView oneSmallLetterImageView,
      @NonNull MaterialTextView passwordTextView, @NonNull LinearLayout secondRowValidation,
      @NonNull TextInputLayout surnameEditText, @NonNull TextInputEditText surnameInputEditText,
      @NonNull MaterialTextView surnameTextView, @NonNull ConstraintLayout validationLayout) {
    // No null checks are needed here: the constructor's only caller passes variables that have
    // each just passed a null check.
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.basicInfoTextView = basicInfoTextView;
    this.birthDateClearTextButton = birthDateClearTextButton;
    this.birthDateEditText = birthDateEditText;
    this.birthDateInputEditText = birthDateInputEditText;
    this.birthDateTextView = birthDateTextView;
    this.btnConfirm = btnConfirm;
    this.calendarButton = calendarButton;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberErrorTextView = cardNumberErrorTextView;
    this.cardNumberInputEditText = cardNumberInputEditText;
    this.cardNumberTextView = cardNumberTextView;
    this.clDynamicDate = clDynamicDate;
    this.clearTextButton = clearTextButton;
    this.dynamicErrorTextView = dynamicErrorTextView;
    this.eightCharImageView = eightCharImageView;
    this.firstRowValidation = firstRowValidation;
    this.historyButton = historyButton;
    this.nameEditText = nameEditText;
    this.nameInputEditText = nameInputEditText;
    this.nameTextView = nameTextView;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordInputEditText = newPasswordInputEditText;
    this.newPasswordTextView = newPasswordTextView;
    this.newRepeatInputEditText = newRepeatInputEditText;
    this.newRepeatPasswordEditText = newRepeatPasswordEditText;
    this.newRepeatPasswordTextView = newRepeatPasswordTextView;
    this.oneBigLetterImageView = oneBigLetterImageView;
    this.oneNumberImageView = oneNumberImageView;
    this.oneSmallLetterImageView = oneSmallLetterImageView;
    this.passwordTextView = passwordTextView;
    this.secondRowValidation = secondRowValidation;
    this.surnameEditText = surnameEditText;
    this.surnameInputEditText = surnameInputEditText;
    this.surnameTextView = surnameTextView;
    this.validationLayout = validationLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is this layout's own root and never the
    // parent, which bind needs to cast it to ScrollView. The parent only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so a root inflated any other way can also be passed
    // straight to bind.
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its value survives a break and can be named in
    // the exception message.
    int id;
    // Each break jumps past the constructor call to the throw below. For example, if
    // barcode_button and basic_info_text_view are found but birth_date_clear_text_button is not,
    // id is left at R.id.birth_date_clear_text_button and the remaining 33 lookups never run.
    missingId: {
      id = R.id.barcode_button;
      // findChildViewById returns null when no view with this id is found. A view that has the id
      // but a different class passes the null check, then fails the implied cast to ImageView with
      // a ClassCastException.
      ImageView barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.basic_info_text_view;
      MaterialTextView basicInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoTextView == null) {
        break missingId;
      }

      id = R.id.birth_date_clear_text_button;
      ImageView birthDateClearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (birthDateClearTextButton == null) {
        break missingId;
      }

      id = R.id.birth_date_edit_text;
      TextInputLayout birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.birth_date_input_edit_text;
      TextInputEditText birthDateInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInputEditText == null) {
        break missingId;
      }

      id = R.id.birth_date_text_view;
      MaterialTextView birthDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextView == null) {
        break missingId;
      }

      // The lookup id must match the id spelled in the layout exactly. A renamed id in the layout
      // makes R.id.btnConfirm fail to compile rather than return null.
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.calendar_button;
      ImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.card_number_edit_text;
      TextInputLayout cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.card_number_error_text_view;
      MaterialTextView cardNumberErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberErrorTextView == null) {
        break missingId;
      }

      id = R.id.card_number_input_edit_text;
      TextInputEditText cardNumberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputEditText == null) {
        break missingId;
      }

      id = R.id.card_number_text_view;
      MaterialTextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.cl_dynamic_date;
      // The same implied cast applies to container types. A LinearLayout carrying cl_dynamic_date
      // would throw ClassCastException here rather than reach the null check.
      ConstraintLayout clDynamicDate = ViewBindings.findChildViewById(rootView, id);
      if (clDynamicDate == null) {
        break missingId;
      }

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.dynamic_error_text_view;
      MaterialTextView dynamicErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicErrorTextView == null) {
        break missingId;
      }

      id = R.id.eight_char_image_view;
      ImageView eightCharImageView = ViewBindings.findChildViewById(rootView, id);
      if (eightCharImageView == null) {
        break missingId;
      }

      id = R.id.first_row_validation;
      LinearLayout firstRowValidation = ViewBindings.findChildViewById(rootView, id);
      if (firstRowValidation == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputLayout nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_input_edit_text;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      MaterialTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.new_password_edit_text;
      TextInputLayout newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.new_password_input_edit_text;
      TextInputEditText newPasswordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputEditText == null) {
        break missingId;
      }

      id = R.id.new_password_text_view;
      MaterialTextView newPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextView == null) {
        break missingId;
      }

      // Lookups follow field order, not the order of the views in the layout. So when several
      // views are missing, the reported one is the first in this sequence, not necessarily the
      // first on screen.
      id = R.id.new_repeat_input_edit_text;
      TextInputEditText newRepeatInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newRepeatInputEditText == null) {
        break missingId;
      }

      id = R.id.new_repeat_password_edit_text;
      TextInputLayout newRepeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newRepeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.new_repeat_password_text_view;
      MaterialTextView newRepeatPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (newRepeatPasswordTextView == null) {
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

      id = R.id.password_text_view;
      MaterialTextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.second_row_validation;
      LinearLayout secondRowValidation = ViewBindings.findChildViewById(rootView, id);
      if (secondRowValidation == null) {
        break missingId;
      }

      id = R.id.surname_edit_text;
      TextInputLayout surnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.surname_input_edit_text;
      TextInputEditText surnameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (surnameInputEditText == null) {
        break missingId;
      }

      id = R.id.surname_text_view;
      MaterialTextView surnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (surnameTextView == null) {
        break missingId;
      }

      id = R.id.validation_layout;
      // The last lookup. Getting past this check is the only way out of the labelled block other
      // than a break.
      ConstraintLayout validationLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationLayout == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, barcodeButton,
          basicInfoTextView, birthDateClearTextButton, birthDateEditText, birthDateInputEditText,
          birthDateTextView, btnConfirm, calendarButton, cardNumberEditText, cardNumberErrorTextView,
          cardNumberInputEditText, cardNumberTextView, clDynamicDate, clearTextButton,
          dynamicErrorTextView, eightCharImageView, firstRowValidation, historyButton,
          nameEditText, nameInputEditText, nameTextView, newPasswordEditText,
          newPasswordInputEditText, newPasswordTextView, newRepeatInputEditText,
          newRepeatPasswordEditText, newRepeatPasswordTextView, oneBigLetterImageView,
          oneNumberImageView, oneSmallLetterImageView, passwordTextView, secondRowValidation,
          surnameEditText, surnameInputEditText, surnameTextView, validationLayout);
    }
    // getResourceName returns the full package:type/entry form. For example, when only
    // validation_layout is absent, the name is
    // com.telrovik.multiplussuperkartica:id/validation_layout. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // need to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
