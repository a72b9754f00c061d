/*
 * Wraps the item_reward_points_rules layout so callers can reach its views through fields instead
 * of repeated lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. A caller can also call bind directly on a root it inflated itself. bind looks up
 * nine required children by id, stores them with the root in final fields, and throws if any of
 * them is absent. Once built, every field is non-null and never reassigned, so a holder can keep
 * the binding for as long as it keeps the views.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemRewardPointsRulesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which is the
   * single handle the ViewBinding contract gives callers to the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final GridLayout glBodoveTrosis;

  @NonNull
  public final GridLayout glBodoveZaradjujes;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final TextView tvBodoveTrosis;

  @NonNull
  public final TextView tvBodoveZaradjujes;

  /**
   * Typed as WebView. The view bind finds under tv_explanation must be a WebView or a subclass,
   * otherwise the assignment from the generic lookup throws a ClassCastException.
   */
  @NonNull
  public final WebView tvExplanation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webWrap;

  /**
   * Private, so instances come only from bind, and every argument has already been found non-null
   * by the time this runs.
   */
  private ItemRewardPointsRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull GridLayout glBodoveTrosis,
      @NonNull GridLayout glBodoveZaradjujes, @NonNull ImageView ivChevron,
      @NonNull TextView tvBodoveTrosis, @NonNull TextView tvBodoveZaradjujes,
      @NonNull WebView tvExplanation, @NonNull TextView tvTitle, @NonNull FrameLayout webWrap) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.glBodoveTrosis = glBodoveTrosis;
    this.glBodoveZaradjujes = glBodoveZaradjujes;
    this.ivChevron = ivChevron;
    this.tvBodoveTrosis = tvBodoveTrosis;
    this.tvBodoveZaradjujes = tvBodoveZaradjujes;
    this.tvExplanation = tvExplanation;
    this.tvTitle = tvTitle;
    this.webWrap = webWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static ItemRewardPointsRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Supplying parent still lets
    // the inflater create the root's layout params from it.
    View root = inflater.inflate(R.layout.item_reward_points_rules, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsRulesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. For
    // example, if cl_title exists but gl_bodove_trosis does not, the message names
    // gl_bodove_trosis. The order of checks here, not the layout order, decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.gl_bodove_trosis;
      GridLayout glBodoveTrosis = ViewBindings.findChildViewById(rootView, id);
      if (glBodoveTrosis == null) {
        break missingId;
      }

      id = R.id.gl_bodove_zaradjujes;
      GridLayout glBodoveZaradjujes = ViewBindings.findChildViewById(rootView, id);
      if (glBodoveZaradjujes == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.tv_bodove_trosis;
      TextView tvBodoveTrosis = ViewBindings.findChildViewById(rootView, id);
      if (tvBodoveTrosis == null) {
        break missingId;
      }

      id = R.id.tv_bodove_zaradjujes;
      TextView tvBodoveZaradjujes = ViewBindings.findChildViewById(rootView, id);
      if (tvBodoveZaradjujes == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      WebView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_wrap;
      FrameLayout webWrap = ViewBindings.findChildViewById(rootView, id);
      if (webWrap == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root itself must be a ConstraintLayout, or
      // this cast throws a ClassCastException instead of the missing-view exception.
      return new ItemRewardPointsRulesBinding((ConstraintLayout) rootView, clTitle, glBodoveTrosis,
          glBodoveZaradjujes, ivChevron, tvBodoveTrosis, tvBodoveZaradjujes, tvExplanation, tvTitle,
          webWrap);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
