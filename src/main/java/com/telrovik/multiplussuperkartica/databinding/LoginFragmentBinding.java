/*
 * Gives typed access to every interactive piece of the login_fragment layout: card number and
 * password inputs with their labels and an error text, image buttons, a login button, two text
 * views and a nested ConstraintLayout. inflate creates the tree and always passes it to bind,
 * which looks up fifteen children one after another and builds the object only if none is missing.
 * Once constructed, all sixteen fields are final and non-null, and getRoot returns the outer
 * ConstraintLayout, not loginLayout. The first view that cannot be found aborts binding with a
 * NullPointerException that names it.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeButton;

  /**
   * Despite its name, this is a TextInputLayout container; the editable field itself is
   * cardNumberInputEditText.
   */
  @NonNull
  public final TextInputLayout cardNumberEditText;

  /**
   * Typed as MaterialTextView, so text and visibility can be set on it directly without a cast.
   */
  @NonNull
  public final MaterialTextView cardNumberErrorTextView;

  /**
   * The TextInputEditText that actually holds the card number text, as opposed to the layout
   * wrapper above.
   */
  @NonNull
  public final TextInputEditText cardNumberInputEditText;

  @NonNull
  public final MaterialTextView cardNumberTextView;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final MaterialTextView forgotPasswordTextView;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * A ConstraintLayout that is looked up among the root's descendants, so it is a separate view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  /**
   * Also a TextInputLayout container; the password text is read from passwordInputEditText.
   */
  @NonNull
  public final TextInputLayout passwordEditText;

  @NonNull
  public final TextInputEditText passwordInputEditText;

  @NonNull
  public final MaterialTextView passwordTextView;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvRegister;

  /**
   * The arguments are positional, and several share a type: swapping cardNumberTextView and
   * passwordTextView, for example, would still compile but bind the wrong views, so the order must
   * match the call in bind.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeButton, @NonNull TextInputLayout cardNumberEditText,
      @NonNull MaterialTextView cardNumberErrorTextView,
      @NonNull TextInputEditText cardNumberInputEditText,
      @NonNull MaterialTextView cardNumberTextView, @NonNull ImageView clearTextButton,
      @NonNull MaterialTextView forgotPasswordTextView, @NonNull ImageView historyButton,
      @NonNull MaterialButton loginButton, @NonNull ConstraintLayout loginLayout,
      @NonNull TextInputLayout passwordEditText,
      @NonNull TextInputEditText passwordInputEditText, @NonNull MaterialTextView passwordTextView,
      @NonNull TextView tvNoAccount, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberErrorTextView = cardNumberErrorTextView;
    this.cardNumberInputEditText = cardNumberInputEditText;
    this.cardNumberTextView = cardNumberTextView;
    this.clearTextButton = clearTextButton;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.historyButton = historyButton;
    this.loginButton = loginButton;
    this.loginLayout = loginLayout;
    this.passwordEditText = passwordEditText;
    this.passwordInputEditText = passwordInputEditText;
    this.passwordTextView = passwordTextView;
    this.tvNoAccount = tvNoAccount;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching; attaching happens only in the branch
    // below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The fifteen lookups run in field order and stop at the first failure, so if history_button
      // and tv_register are both absent, only history_button is reported and the later ones are
      // not searched.
      id = R.id.barcode_button;
      ImageView barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.card_number_edit_text;
      // The lookup's return type is inferred from the variable, so a view with this id but of
      // another class fails with ClassCastException on this assignment instead of reaching the
      // null check.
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

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_view;
      MaterialTextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_layout;
      // This nested layout is found like any other child; a missing login_layout id fails binding
      // just as a missing button would.
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputLayout passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input_edit_text;
      TextInputEditText passwordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputEditText == null) {
        break missingId;
      }

      id = R.id.password_text_view;
      MaterialTextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.tv_no_account;
      TextView tvNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccount == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new LoginFragmentBinding((ConstraintLayout) rootView, barcodeButton,
          cardNumberEditText, cardNumberErrorTextView, cardNumberInputEditText, cardNumberTextView,
          clearTextButton, forgotPasswordTextView, historyButton, loginButton, loginLayout,
          passwordEditText, passwordInputEditText, passwordTextView, tvNoAccount, tvRegister);
    }
    // Reachable only through a break, so id is the first id that had no matching view, turned into
    // a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
