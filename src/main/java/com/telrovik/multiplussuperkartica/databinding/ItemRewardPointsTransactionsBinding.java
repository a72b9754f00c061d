/*
 * Wraps the item_reward_points_transactions layout, resolving three required TextViews once and
 * holding them with the root in final fields. The inflate overloads and a direct call to bind both
 * end in the same lookups. A missing child makes bind throw a NullPointerException that names the
 * first id it could not find.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;

public final class ItemRewardPointsTransactionsBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. It is the ConstraintLayout that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIskoristitiDo;

  @NonNull
  public final TextView tvPointCurrency;

  @NonNull
  public final TextView tvPoints;

  /**
   * Private, so bind is the only way in, and it checks every view before construction.
   */
  private ItemRewardPointsTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIskoristitiDo, @NonNull TextView tvPointCurrency,
      @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.tvIskoristitiDo = tvIskoristitiDo;
    this.tvPointCurrency = tvPointCurrency;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static ItemRewardPointsTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only. The actual attach, if asked for,
    // happens just below.
    View root = inflater.inflate(R.layout.item_reward_points_transactions, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the break leaves the failing id behind. For example, if
    // tv_iskoristiti_do and tv_point_currency are present but tv_points is not, the message names
    // tv_points.
    missingId: {
      id = R.id.tv_iskoristiti_do;
      TextView tvIskoristitiDo = ViewBindings.findChildViewById(rootView, id);
      if (tvIskoristitiDo == null) {
        break missingId;
      }

      id = R.id.tv_point_currency;
      TextView tvPointCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCurrency == null) {
        break missingId;
      }

      // R.id.tv_points is one id constant shared with other layouts. The search covers only views
      // under this root, so a tv_points in another inflated item is never matched.
      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout for this cast
      // to succeed.
      return new ItemRewardPointsTransactionsBinding((ConstraintLayout) rootView, tvIskoristitiDo,
          tvPointCurrency, tvPoints);
    }
    // Only reached via break. The resource name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
