/*
 * Binds the fragment_change_password layout: a ConstraintLayout root with a confirm button and
 * three password entries, each a TextInputLayout, a TextInputEditText and a MaterialTextView. It
 * also holds four ImageViews, two LinearLayout rows and a nested ConstraintLayout. inflate parses
 * the layout and hands the root to bind, which looks up all seventeen children in a fixed order
 * and then passes them to the private constructor. Any absent id stops the lookups and throws, so
 * a binding exists only when every view is present.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id R.id.btnConfirm, the one id in this layout written in camel case; the
   * lookup uses it exactly as spelled.
   */
  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * The four ImageViews (this one and the three one...ImageView fields) are plain ImageViews; the
   * binding only stores them and sets no image or state on them.
   */
  @NonNull
  public final ImageView eightCharImageView;

  /**
   * One of two LinearLayout rows; this binding only holds them and adds or removes nothing.
   */
  @NonNull
  public final LinearLayout firstRowValidation;

  /**
   * Typed as TextInputLayout, not an edit text, so the user's text is read through the
   * TextInputEditText fields or getEditText(), not from this field directly.
   */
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
  public final TextInputLayout oldPasswordEditText;

  @NonNull
  public final TextInputEditText oldPasswordInputEditText;

  @NonNull
  public final MaterialTextView oldPasswordTextView;

  @NonNull
  public final ImageView oneBigLetterImageView;

  @NonNull
  public final ImageView oneNumberImageView;

  @NonNull
  public final ImageView oneSmallLetterImageView;

  @NonNull
  public final LinearLayout secondRowValidation;

  /**
   * A nested ConstraintLayout found by id under the root; it is a different view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout validationLayout;

  /**
   * Arguments are positional and several share a type (four ImageViews, and three each of
   * TextInputLayout, TextInputEditText and MaterialTextView), so swapping two of them in the call
   * from bind still compiles but binds the wrong view.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView eightCharImageView,
      @NonNull LinearLayout firstRowValidation, @NonNull TextInputLayout newPasswordEditText,
      @NonNull TextInputEditText newPasswordInputEditText,
      @NonNull MaterialTextView newPasswordTextView,
      @NonNull TextInputEditText newRepeatInputEditText,
      @NonNull TextInputLayout newRepeatPasswordEditText,
      @NonNull MaterialTextView newRepeatPasswordTextView,
      @NonNull TextInputLayout oldPasswordEditText,
      @NonNull TextInputEditText oldPasswordInputEditText,
      @NonNull MaterialTextView oldPasswordTextView, @NonNull ImageView oneBigLetterImageView,
      @NonNull ImageView oneNumberImageView, @NonNull ImageView oneSmallLetterImageView,
      @NonNull LinearLayout secondRowValidation, @NonNull ConstraintLayout validationLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.eightCharImageView = eightCharImageView;
    this.firstRowValidation = firstRowValidation;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordInputEditText = newPasswordInputEditText;
    this.newPasswordTextView = newPasswordTextView;
    this.newRepeatInputEditText = newRepeatInputEditText;
    this.newRepeatPasswordEditText = newRepeatPasswordEditText;
    this.newRepeatPasswordTextView = newRepeatPasswordTextView;
    this.oldPasswordEditText = oldPasswordEditText;
    this.oldPasswordInputEditText = oldPasswordInputEditText;
    this.oldPasswordTextView = oldPasswordTextView;
    this.oneBigLetterImageView = oneBigLetterImageView;
    this.oneNumberImageView = oneNumberImageView;
    this.oneSmallLetterImageView = oneSmallLetterImageView;
    this.secondRowValidation = secondRowValidation;
    this.validationLayout = validationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // still returning the layout root; attaching, if asked, happens by addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then names it in the error.
    int id = R.id.btnConfirm;
    // Lookups run in the same order as the fields; only the first absent id is reported, so a
    // layout missing several views shows one per run.
    missingId: {
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      // From here nine lookups cover the new, repeat and old password entries; each group is a
      // TextInputLayout, a TextInputEditText and a MaterialTextView under distinct ids.
      id = R.id.new_password_edit_text;
      TextInputLayout newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.new_password_input_edit_text;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // TextInputEditText the assignment throws ClassCastException instead of breaking out.
      TextInputEditText newPasswordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputEditText == null) {
        break missingId;
      }

      id = R.id.new_password_text_view;
      MaterialTextView newPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextView == null) {
        break missingId;
      }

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

      id = R.id.old_password_edit_text;
      TextInputLayout oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.old_password_input_edit_text;
      TextInputEditText oldPasswordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInputEditText == null) {
        break missingId;
      }

      id = R.id.old_password_text_view;
      MaterialTextView oldPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTextView == null) {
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

      // Last lookup: if validation_layout is the only absent id, all sixteen earlier views were
      // found, yet the call still throws and returns none of them.
      id = R.id.validation_layout;
      ConstraintLayout validationLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnConfirm,
          eightCharImageView, firstRowValidation, newPasswordEditText, newPasswordInputEditText,
          newPasswordTextView, newRepeatInputEditText, newRepeatPasswordEditText,
          newRepeatPasswordTextView, oldPasswordEditText, oldPasswordInputEditText,
          oldPasswordTextView, oneBigLetterImageView, oneNumberImageView, oneSmallLetterImageView,
          secondRowValidation, validationLayout);
    }
    // Example: with btnConfirm and eight_char_image_view present but first_row_validation absent,
    // id holds R.id.first_row_validation, and getResourceName returns its full package:type/entry
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
