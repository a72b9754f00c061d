/*
 * Gives typed access to the views of the transaction details layout, so callers need not look up
 * ids themselves. Both inflate overloads end in bind, which finds each required child by id in a
 * fixed order. bind passes the results to the private constructor only when every lookup
 * succeeded. The root is a FrameLayout, and the same object is exposed both by getRoot and by the
 * public srLayout field. If a required view is absent, no instance is built and a
 * NullPointerException names the first missing id.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from; a re-inflated layout needs a new binding.
 */
public final class FragmentTransactionDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llNacinPlacanja;

  @NonNull
  public final LinearLayout llPoeni;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout srLayout;

  @NonNull
  public final ScrollView svNacinPlacanja;

  @NonNull
  public final TextView tvBrojKartice;

  @NonNull
  public final TextView tvClan;

  @NonNull
  public final TextView tvClanIme;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvNacinPlacanja;

  @NonNull
  public final TextView tvProdajnoMesto;

  @NonNull
  public final TextView tvProdajnoMestoIme;

  @NonNull
  public final TextView tvSpent;

  @NonNull
  public final TextView tvUkupnoDodeljeno;

  @NonNull
  public final TextView tvUkupnoDodeljenoCount;

  @NonNull
  public final TextView tvUkupnoPlaceno;

  @NonNull
  public final TextView tvUkupnoUstedjeno;

  @NonNull
  public final TextView tvUkupnoUstedjenoCount;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what lets every
   * parameter carry NonNull.
   */
  private FragmentTransactionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivCoin,
      @NonNull LinearLayout llNacinPlacanja, @NonNull LinearLayout llPoeni,
      @NonNull FrameLayout srLayout, @NonNull ScrollView svNacinPlacanja,
      @NonNull TextView tvBrojKartice, @NonNull TextView tvClan, @NonNull TextView tvClanIme,
      @NonNull TextView tvCurrency, @NonNull TextView tvNacinPlacanja,
      @NonNull TextView tvProdajnoMesto, @NonNull TextView tvProdajnoMestoIme,
      @NonNull TextView tvSpent, @NonNull TextView tvUkupnoDodeljeno,
      @NonNull TextView tvUkupnoDodeljenoCount, @NonNull TextView tvUkupnoPlaceno,
      @NonNull TextView tvUkupnoUstedjeno, @NonNull TextView tvUkupnoUstedjenoCount) {
    this.rootView = rootView;
    this.button = button;
    this.clRoot = clRoot;
    this.ivCoin = ivCoin;
    this.llNacinPlacanja = llNacinPlacanja;
    this.llPoeni = llPoeni;
    this.srLayout = srLayout;
    this.svNacinPlacanja = svNacinPlacanja;
    this.tvBrojKartice = tvBrojKartice;
    this.tvClan = tvClan;
    this.tvClanIme = tvClanIme;
    this.tvCurrency = tvCurrency;
    this.tvNacinPlacanja = tvNacinPlacanja;
    this.tvProdajnoMesto = tvProdajnoMesto;
    this.tvProdajnoMestoIme = tvProdajnoMestoIme;
    this.tvSpent = tvSpent;
    this.tvUkupnoDodeljeno = tvUkupnoDodeljeno;
    this.tvUkupnoDodeljenoCount = tvUkupnoDodeljenoCount;
    this.tvUkupnoPlaceno = tvUkupnoPlaceno;
    this.tvUkupnoUstedjeno = tvUkupnoUstedjeno;
    this.tvUkupnoUstedjenoCount = tvUkupnoUstedjenoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until it is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root rather than the parent, so bind receives the
    // view it must search; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    // The view is added before the lookups run, so a failed bind can leave the root already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order, and the block is left at the first failure; if both tv_clan and
    // tv_spent were absent, id would still hold tv_clan at the error path, so only that name is
    // reported.
    missingId: {
      id = R.id.button;
      // The lookup is generic and the assignment casts to the declared class, so an id on a view
      // of another class throws ClassCastException instead of taking the missing-id path.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ll_nacin_placanja;
      LinearLayout llNacinPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (llNacinPlacanja == null) {
        break missingId;
      }

      id = R.id.ll_poeni;
      LinearLayout llPoeni = ViewBindings.findChildViewById(rootView, id);
      if (llPoeni == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step can never take the missing-id path; a
      // root that is not a FrameLayout throws ClassCastException instead.
      FrameLayout srLayout = (FrameLayout) rootView;

      id = R.id.sv_nacin_placanja;
      ScrollView svNacinPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (svNacinPlacanja == null) {
        break missingId;
      }

      id = R.id.tv_broj_kartice;
      TextView tvBrojKartice = ViewBindings.findChildViewById(rootView, id);
      if (tvBrojKartice == null) {
        break missingId;
      }

      id = R.id.tv_clan;
      TextView tvClan = ViewBindings.findChildViewById(rootView, id);
      if (tvClan == null) {
        break missingId;
      }

      id = R.id.tv_clan_ime;
      TextView tvClanIme = ViewBindings.findChildViewById(rootView, id);
      if (tvClanIme == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_nacin_placanja;
      TextView tvNacinPlacanja = ViewBindings.findChildViewById(rootView, id);
      if (tvNacinPlacanja == null) {
        break missingId;
      }

      id = R.id.tv_prodajno_mesto;
      TextView tvProdajnoMesto = ViewBindings.findChildViewById(rootView, id);
      if (tvProdajnoMesto == null) {
        break missingId;
      }

      id = R.id.tv_prodajno_mesto_ime;
      TextView tvProdajnoMestoIme = ViewBindings.findChildViewById(rootView, id);
      if (tvProdajnoMestoIme == null) {
        break missingId;
      }

      id = R.id.tv_spent;
      TextView tvSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpent == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_dodeljeno;
      TextView tvUkupnoDodeljeno = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoDodeljeno == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_dodeljeno_count;
      TextView tvUkupnoDodeljenoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoDodeljenoCount == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_placeno;
      TextView tvUkupnoPlaceno = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoPlaceno == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_ustedjeno;
      TextView tvUkupnoUstedjeno = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoUstedjeno == null) {
        break missingId;
      }

      id = R.id.tv_ukupno_ustedjeno_count;
      TextView tvUkupnoUstedjenoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUkupnoUstedjenoCount == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast once more, giving the same
      // object as srLayout.
      return new FragmentTransactionDetailsBinding((FrameLayout) rootView, button, clRoot, ivCoin,
          llNacinPlacanja, llPoeni, srLayout, svNacinPlacanja, tvBrojKartice, tvClan, tvClanIme,
          tvCurrency, tvNacinPlacanja, tvProdajnoMesto, tvProdajnoMestoIme, tvSpent,
          tvUkupnoDodeljeno, tvUkupnoDodeljenoCount, tvUkupnoPlaceno, tvUkupnoUstedjeno,
          tvUkupnoUstedjenoCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
