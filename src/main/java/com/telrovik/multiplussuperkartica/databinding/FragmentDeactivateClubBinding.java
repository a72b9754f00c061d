/*
 * Binds the deactivate-club layout to its cancel and deactivate buttons, their LinearLayout, and
 * the title, description-title and description text views under a ConstraintLayout root. Callers
 * either inflate, which builds the view tree and then calls bind, or call bind on a tree they
 * already hold. In both cases bind checks all six children before the private constructor stores
 * them, so no field of a returned binding is null.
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

public final class FragmentDeactivateClubBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bDeactivate;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final MaterialTextView tvDeactivateClubDesc;

  @NonNull
  public final MaterialTextView tvDeactivateClubDescTitle;

  @NonNull
  public final MaterialTextView tvDeactivateClubTitle;

  /**
   * Stores the references as given, with no lookup or null check of its own; it relies on bind to
   * have rejected any missing view.
   */
  private FragmentDeactivateClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bCancel, @NonNull MaterialButton bDeactivate,
      @NonNull LinearLayout llButton, @NonNull MaterialTextView tvDeactivateClubDesc,
      @NonNull MaterialTextView tvDeactivateClubDescTitle,
      @NonNull MaterialTextView tvDeactivateClubTitle) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bDeactivate = bDeactivate;
    this.llButton = llButton;
    this.tvDeactivateClubDesc = tvDeactivateClubDesc;
    this.tvDeactivateClubDescTitle = tvDeactivateClubDescTitle;
    this.tvDeactivateClubTitle = tvDeactivateClubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the returned root has no parent and no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentDeactivateClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeactivateClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it yet
    // still return the inflated root; attaching is done by hand afterwards so the binding refers
    // to that root and not to the parent.
    View root = inflater.inflate(R.layout.fragment_deactivate_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeactivateClubBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and is reported by ID.
    int id;
    // Example: if ll_button is absent, b_cancel and b_deactivate are found, then id is set to
    // R.id.ll_button, the lookup returns null and control jumps to the throw with that ID still in
    // id.
    missingId: {
      id = R.id.b_cancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_deactivate;
      MaterialButton bDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (bDeactivate == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_deactivate_club_desc;
      MaterialTextView tvDeactivateClubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateClubDesc == null) {
        break missingId;
      }

      id = R.id.tv_deactivate_club_desc_title;
      MaterialTextView tvDeactivateClubDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateClubDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_deactivate_club_title;
      MaterialTextView tvDeactivateClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateClubTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails if the layout's root is some
      // other view type.
      return new FragmentDeactivateClubBinding((ConstraintLayout) rootView, bCancel, bDeactivate,
          llButton, tvDeactivateClubDesc, tvDeactivateClubDescTitle, tvDeactivateClubTitle);
    }
    // The resource name, not the raw integer, goes into the message so the missing view is
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
