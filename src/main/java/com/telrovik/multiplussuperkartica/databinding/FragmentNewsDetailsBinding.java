/*
 * Binds the fragment_news_details layout, whose root is a SwipeRefreshLayout, to typed fields for
 * its card, header, image, partner row, WebView and three TextViews. inflate builds the view tree
 * and passes its root to bind. bind resolves the child views by id in a fixed order and constructs
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentNewsDetailsBinding implements ViewBinding {
  /**
   * The same object as srLayout; both are the layout's root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView imageNewsDetails;

  @NonNull
  public final LinearLayout llPartners;

  @NonNull
  public final ConstraintLayout newsDetailsHeader;

  /**
   * Not a child view: bind assigns it the root itself, so it equals what getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final WebView textViewNewsText;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * Receives rootView and srLayout as the same object and stores every reference unchecked,
   * relying on bind to have rejected nulls.
   */
  private FragmentNewsDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView cvRoot, @NonNull ImageView imageNewsDetails,
      @NonNull LinearLayout llPartners, @NonNull ConstraintLayout newsDetailsHeader,
      @NonNull SwipeRefreshLayout srLayout, @NonNull WebView textViewNewsText,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.imageNewsDetails = imageNewsDetails;
    this.llPartners = llPartners;
    this.newsDetailsHeader = newsDetailsHeader;
    this.srLayout = srLayout;
    this.textViewNewsText = textViewNewsText;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot somewhere itself.
   */
  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added with parent.addView if requested, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id that failed;
    // the checks run in field order.
    missingId: {
      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.imageNewsDetails;
      ImageView imageNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageNewsDetails == null) {
        break missingId;
      }

      id = R.id.ll_partners;
      LinearLayout llPartners = ViewBindings.findChildViewById(rootView, id);
      if (llPartners == null) {
        break missingId;
      }

      id = R.id.newsDetailsHeader;
      ConstraintLayout newsDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsHeader == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own id would
      // never be found; the root is cast directly instead, with no null check, and a root of
      // another type throws ClassCastException here.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      id = R.id.textViewNewsText;
      WebView textViewNewsText = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsText == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FragmentNewsDetailsBinding((SwipeRefreshLayout) rootView, cvRoot, imageNewsDetails,
          llPartners, newsDetailsHeader, srLayout, textViewNewsText, textViewSubtitle,
          textViewTitle, tvDate);
    }
    // Example: if cv_root, imageNewsDetails and ll_partners resolve but newsDetailsHeader does
    // not, id still holds R.id.newsDetailsHeader, and the message reads "Missing required view
    // with ID: " followed by a name of the form package:id/newsDetailsHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
