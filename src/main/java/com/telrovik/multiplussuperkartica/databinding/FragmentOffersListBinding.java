/*
 * Binds the fragment_offers_list layout. inflate builds the view tree, and bind resolves the
 * rv_offers RecyclerView and the sr_layout SwipeRefreshLayout below the ConstraintLayout root,
 * throwing a NullPointerException for the first id it cannot find.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class FragmentOffersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOffers;

  /**
   * A child of the root located by id, so it is a different object from getRoot's
   * ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentOffersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOffers, @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.rvOffers = rvOffers;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by parent.addView if requested, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersListBinding bind(@NonNull View rootView) {
    int id;
    // rv_offers is looked up first; if it and sr_layout are both absent, only rv_offers is named.
    missingId: {
      id = R.id.rv_offers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentOffersListBinding((ConstraintLayout) rootView, rvOffers, srLayout);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
