/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach each child
 * without repeated id lookups. An instance comes from one of the inflate overloads, which inflate
 * the layout and hand the root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent, reporting that view's resource name in a NullPointerException. Only when every
 * lookup succeeds does it call the private constructor, which just stores the references. getRoot
 * then returns the root view, which bind has cast to RelativeLayout.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.SafeViewPager;
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.StoppableScrollView;
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.circle.FillableRing;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Implements ViewBinding, whose contract is getRoot. Every other member is a field filled once at
 * construction, and the constructor is private, so instances come only from the static factories
 * below.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is not found by id; it is whatever view bind received,
   * which is why bind's final cast requires that view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public final, so callers read views directly; the reference never changes after
   * construction, though the view it points to stays mutable. Barrier is a ConstraintLayout helper
   * rather than a drawn widget, yet bind treats it as required like every other field.
   */
  @NonNull
  public final Barrier barrierBodovi;

  /**
   * Bound from its own id, barrier_bodovi_0, in a separate check that runs right after
   * barrierBodovi's.
   */
  @NonNull
  public final Barrier barrierBodovi0;

  @NonNull
  public final ImageView blurImage;

  @NonNull
  public final MaterialButton btnViewPersonalOffers;

  @NonNull
  public final ConstraintLayout clFab;

  @NonNull
  public final CardView cvMpBodovi;

  @NonNull
  public final CardView cvMpBonusPlusBodovi;

  @NonNull
  public final CardView cvSkBodovi;

  @NonNull
  public final CardView cvSkSuperBodovi;

  /**
   * A Material ExtendedFloatingActionButton. It is held by this concrete type, so callers can use
   * its extend and shrink API without casting.
   */
  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final FrameLayout flAnimMp;

  @NonNull
  public final FrameLayout flSmiley;

  /**
   * Typed as ConstraintLayout, unlike the FrameLayout fields above that share its fl prefix, so
   * code using it must treat it as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout flUpoznajteApp;

  @NonNull
  public final ImageView ivCompleteRewardLogo;

  @NonNull
  public final ImageView ivKonzum;

  @NonNull
  public final ImageView ivMpCompleteRewardLogo;

  @NonNull
  public final ImageView ivMpRewardLogo;

  @NonNull
  public final ImageView ivSmileyGreen;

  @NonNull
  public final ImageView ivSmileyYelow;

  /**
   * This field and lavAnimation2, lavAnimation3 and lavAnimationMp are four separate Lottie views
   * with four distinct ids, each resolved by its own lookup in bind.
   */
  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final LottieAnimationView lavAnimation2;

  @NonNull
  public final LottieAnimationView lavAnimation3;

  @NonNull
  public final LottieAnimationView lavAnimationMp;

  /**
   * Also a ConstraintLayout despite its ll prefix; the LinearLayout fields start at llCatalogs.
   */
  @NonNull
  public final ConstraintLayout llAnimationSection;

  @NonNull
  public final LinearLayout llCatalogs;

  @NonNull
  public final LinearLayout llChallenges;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayout llDodatniBodovi;

  @NonNull
  public final LinearLayout llDotsCatalogs;

  @NonNull
  public final LinearLayout llDotsChallenge;

  @NonNull
  public final LinearLayout llDotsCoupons;

  @NonNull
  public final LinearLayout llDotsNews;

  @NonNull
  public final LinearLayout llDotsOffers;

  @NonNull
  public final LinearLayout llDotsPersonalOffer;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llOffers;

  @NonNull
  public final LinearLayout llPersonalOffer;

  /**
   * FillableRing, StoppableScrollView and SafeViewPager are the project's own view classes. bind
   * assigns the generic lookup result to these types, so an element with the right id but a
   * different class fails with ClassCastException at that assignment, not with the missing-view
   * error.
   */
  @NonNull
  public final FillableRing rewardCircle;

  /**
   * Despite its name, this ConstraintLayout is found by id beneath the root; the layout's actual
   * root is rootView.
   */
  @NonNull
  public final ConstraintLayout rootElement;

  /**
   * Found by id like the others, so it sits somewhere inside the RelativeLayout rather than being
   * the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final StoppableScrollView svChild;

  /**
   * The twenty TextView fields from here down to tvUpoznajteSkApp share one type, which matters
   * for the argument order in the constructor and in bind.
   */
  @NonNull
  public final TextView tvBonusPlusCaption;

  @NonNull
  public final TextView tvCampaignEnding;

  @NonNull
  public final TextView tvCatalogsAll;

  @NonNull
  public final TextView tvChallengesAll;

  @NonNull
  public final TextView tvCouponsAll;

  @NonNull
  public final TextView tvMpBodoviCount;

  @NonNull
  public final TextView tvMpBodoviCurrency;

  @NonNull
  public final TextView tvMpNextThreshold;

  @NonNull
  public final TextView tvMpSuperBodoviCount;

  @NonNull
  public final TextView tvMpSuperBodoviCurrency;

  @NonNull
  public final TextView tvOffersAll;

  @NonNull
  public final TextView tvPointsTitle;

  @NonNull
  public final TextView tvSkBodoviCurrency;

  @NonNull
  public final TextView tvSkNextThreshold;

  @NonNull
  public final TextView tvSkRedovniBodoviCount;

  @NonNull
  public final TextView tvSkSuperBodoviCount;

  @NonNull
  public final TextView tvSkSuperBodoviCurrency;

  @NonNull
  public final TextView tvSkUkupniBodovi;

  @NonNull
  public final TextView tvSkUkupniBodoviCount;

  @NonNull
  public final TextView tvUpoznajteSkApp;

  /**
   * Six SafeViewPager fields follow, one per id from vp_catalogs to vp_personal_offer, all
   * required by bind.
   */
  @NonNull
  public final SafeViewPager vpCatalogs;

  @NonNull
  public final SafeViewPager vpChallenge;

  @NonNull
  public final SafeViewPager vpCoupons;

  @NonNull
  public final SafeViewPager vpNews;

  @NonNull
  public final SafeViewPager vpOffers;

  @NonNull
  public final SafeViewPager vpPersonalOffer;

  /**
   * Stores each argument in the field of the same name and does nothing else. No null checks run
   * here because bind has already rejected any missing view. Many parameters share a type (twenty
   * TextViews, thirteen LinearLayouts, six SafeViewPagers), so a swapped pair would still compile
   * and bind the wrong view to a field; the order here must match the call in bind exactly.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrierBodovi,
      @NonNull Barrier barrierBodovi0, @NonNull ImageView blurImage,
      @NonNull MaterialButton btnViewPersonalOffers, @NonNull ConstraintLayout clFab,
      @NonNull CardView cvMpBodovi, @NonNull CardView cvMpBonusPlusBodovi,
      @NonNull CardView cvSkBodovi, @NonNull CardView cvSkSuperBodovi,
      @NonNull ExtendedFloatingActionButton fab, @NonNull FrameLayout flAnim,
      @NonNull FrameLayout flAnimMp, @NonNull FrameLayout flSmiley,
      @NonNull ConstraintLayout flUpoznajteApp, @NonNull ImageView ivCompleteRewardLogo,
      @NonNull ImageView ivKonzum, @NonNull ImageView ivMpCompleteRewardLogo,
      @NonNull ImageView ivMpRewardLogo, @NonNull ImageView ivSmileyGreen,
      @NonNull ImageView ivSmileyYelow, @NonNull LottieAnimationView lavAnimation,
      @NonNull LottieAnimationView lavAnimation2, @NonNull LottieAnimationView lavAnimation3,
      @NonNull LottieAnimationView lavAnimationMp, @NonNull ConstraintLayout llAnimationSection,
      @NonNull LinearLayout llCatalogs, @NonNull LinearLayout llChallenges,
      @NonNull LinearLayout llCoupons, @NonNull LinearLayout llDodatniBodovi,
      @NonNull LinearLayout llDotsCatalogs, @NonNull LinearLayout llDotsChallenge,
      @NonNull LinearLayout llDotsCoupons, @NonNull LinearLayout llDotsNews,
      @NonNull LinearLayout llDotsOffers, @NonNull LinearLayout llDotsPersonalOffer,
      @NonNull LinearLayout llNews, @NonNull LinearLayout llOffers,
      @NonNull LinearLayout llPersonalOffer, @NonNull FillableRing rewardCircle,
      @NonNull ConstraintLayout rootElement, @NonNull SwipeRefreshLayout srLayout,
      @NonNull StoppableScrollView svChild, @NonNull TextView tvBonusPlusCaption,
      @NonNull TextView tvCampaignEnding, @NonNull TextView tvCatalogsAll,
      @NonNull TextView tvChallengesAll, @NonNull TextView tvCouponsAll,
      @NonNull TextView tvMpBodoviCount, @NonNull TextView tvMpBodoviCurrency,
      @NonNull TextView tvMpNextThreshold, @NonNull TextView tvMpSuperBodoviCount,
      @NonNull TextView tvMpSuperBodoviCurrency, @NonNull TextView tvOffersAll,
      @NonNull TextView tvPointsTitle, @NonNull TextView tvSkBodoviCurrency,
      @NonNull TextView tvSkNextThreshold, @NonNull TextView tvSkRedovniBodoviCount,
      @NonNull TextView tvSkSuperBodoviCount, @NonNull TextView tvSkSuperBodoviCurrency,
      @NonNull TextView tvSkUkupniBodovi, @NonNull TextView tvSkUkupniBodoviCount,
      @NonNull TextView tvUpoznajteSkApp, @NonNull SafeViewPager vpCatalogs,
      @NonNull SafeViewPager vpChallenge, @NonNull SafeViewPager vpCoupons,
      @NonNull SafeViewPager vpNews, @NonNull SafeViewPager vpOffers,
      @NonNull SafeViewPager vpPersonalOffer) {
    // The root is stored first and is the only field not located by id.
    this.rootView = rootView;
    this.barrierBodovi = barrierBodovi;
    this.barrierBodovi0 = barrierBodovi0;
    this.blurImage = blurImage;
    this.btnViewPersonalOffers = btnViewPersonalOffers;
    this.clFab = clFab;
    this.cvMpBodovi = cvMpBodovi;
    this.cvMpBonusPlusBodovi = cvMpBonusPlusBodovi;
    this.cvSkBodovi = cvSkBodovi;
    this.cvSkSuperBodovi = cvSkSuperBodovi;
    this.fab = fab;
    this.flAnim = flAnim;
    this.flAnimMp = flAnimMp;
    this.flSmiley = flSmiley;
    this.flUpoznajteApp = flUpoznajteApp;
    this.ivCompleteRewardLogo = ivCompleteRewardLogo;
    this.ivKonzum = ivKonzum;
    this.ivMpCompleteRewardLogo = ivMpCompleteRewardLogo;
    this.ivMpRewardLogo = ivMpRewardLogo;
    this.ivSmileyGreen = ivSmileyGreen;
    this.ivSmileyYelow = ivSmileyYelow;
    this.lavAnimation = lavAnimation;
    this.lavAnimation2 = lavAnimation2;
    this.lavAnimation3 = lavAnimation3;
    this.lavAnimationMp = lavAnimationMp;
    this.llAnimationSection = llAnimationSection;
    this.llCatalogs = llCatalogs;
    this.llChallenges = llChallenges;
    this.llCoupons = llCoupons;
    this.llDodatniBodovi = llDodatniBodovi;
    this.llDotsCatalogs = llDotsCatalogs;
    this.llDotsChallenge = llDotsChallenge;
    this.llDotsCoupons = llDotsCoupons;
    this.llDotsNews = llDotsNews;
    this.llDotsOffers = llDotsOffers;
    this.llDotsPersonalOffer = llDotsPersonalOffer;
    this.llNews = llNews;
    this.llOffers = llOffers;
    this.llPersonalOffer = llPersonalOffer;
    this.rewardCircle = rewardCircle;
    this.rootElement = rootElement;
    this.srLayout = srLayout;
    this.svChild = svChild;
    this.tvBonusPlusCaption = tvBonusPlusCaption;
    this.tvCampaignEnding = tvCampaignEnding;
    this.tvCatalogsAll = tvCatalogsAll;
    this.tvChallengesAll = tvChallengesAll;
    this.tvCouponsAll = tvCouponsAll;
    this.tvMpBodoviCount = tvMpBodoviCount;
    this.tvMpBodoviCurrency = tvMpBodoviCurrency;
    this.tvMpNextThreshold = tvMpNextThreshold;
    this.tvMpSuperBodoviCount = tvMpSuperBodoviCount;
    this.tvMpSuperBodoviCurrency = tvMpSuperBodoviCurrency;
    this.tvOffersAll = tvOffersAll;
    this.tvPointsTitle = tvPointsTitle;
    this.tvSkBodoviCurrency = tvSkBodoviCurrency;
    this.tvSkNextThreshold = tvSkNextThreshold;
    this.tvSkRedovniBodoviCount = tvSkRedovniBodoviCount;
    this.tvSkSuperBodoviCount = tvSkSuperBodoviCount;
    this.tvSkSuperBodoviCurrency = tvSkSuperBodoviCurrency;
    this.tvSkUkupniBodovi = tvSkUkupniBodovi;
    this.tvSkUkupniBodoviCount = tvSkUkupniBodoviCount;
    this.tvUpoznajteSkApp = tvUpoznajteSkApp;
    this.vpCatalogs = vpCatalogs;
    this.vpChallenge = vpChallenge;
    this.vpCoupons = vpCoupons;
    this.vpNews = vpNews;
    this.vpOffers = vpOffers;
    this.vpPersonalOffer = vpPersonalOffer;
  }

  /**
   * Covariant return: it is declared as RelativeLayout rather than View, so callers need no cast.
   * The value is the view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container. Passing false means the attach branch, which would dereference the null parent, is
   * never taken.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Whenever attachToParent is true a non-null parent is required, because parent.addView is
   * reached without a null check. When the flag is false, parent may be null and is used only for
   * layout params.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent is used only to generate layout params for
    // the root. Attaching is done separately below so that bind always receives the inflated root
    // itself; with true, LayoutInflater would return the parent instead, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Adding the view after inflation has the same result as attaching during inflation, since
      // the layout params were already generated from parent.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; its lookups search only beneath root, so the
    // attachment does not change what they find.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from fragment_home. rootView must be a RelativeLayout or the
   * final cast throws ClassCastException, though that happens only after every lookup has
   * succeeded.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried. After a break it names the first missing view, which the
    // error message below reports.
    int id;
    // A labeled block used as a forward jump: each failed lookup breaks to the code after the
    // block, which skips the remaining lookups and the return.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported. For example, if both fab and vp_news were absent, the message would name fab
      // and vp_news would never be checked.
      id = R.id.barrier_bodovi;
      // findChildViewById searches only the root's descendants and yields null when nothing
      // matches. The result is cast to the declared local type at assignment.
      Barrier barrierBodovi = ViewBindings.findChildViewById(rootView, id);
      if (barrierBodovi == null) {
        break missingId;
      }

      id = R.id.barrier_bodovi_0;
      Barrier barrierBodovi0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierBodovi0 == null) {
        break missingId;
      }

      id = R.id.blur_image;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.btn_view_personal_offers;
      MaterialButton btnViewPersonalOffers = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPersonalOffers == null) {
        break missingId;
      }

      id = R.id.cl_fab;
      ConstraintLayout clFab = ViewBindings.findChildViewById(rootView, id);
      if (clFab == null) {
        break missingId;
      }

      // Unlike most ids here, this one and the next three card ids are referenced in camel case,
      // so the layout must spell them exactly as written.
      id = R.id.cvMpBodovi;
      CardView cvMpBodovi = ViewBindings.findChildViewById(rootView, id);
      if (cvMpBodovi == null) {
        break missingId;
      }

      id = R.id.cvMpBonusPlusBodovi;
      CardView cvMpBonusPlusBodovi = ViewBindings.findChildViewById(rootView, id);
      if (cvMpBonusPlusBodovi == null) {
        break missingId;
      }

      id = R.id.cvSkBodovi;
      CardView cvSkBodovi = ViewBindings.findChildViewById(rootView, id);
      if (cvSkBodovi == null) {
        break missingId;
      }

      id = R.id.cvSkSuperBodovi;
      CardView cvSkSuperBodovi = ViewBindings.findChildViewById(rootView, id);
      if (cvSkSuperBodovi == null) {
        break missingId;
      }

      // The same required check applies to the floating button; a layout without it cannot be
      // bound at all.
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fl_anim;
      FrameLayout flAnim = ViewBindings.findChildViewById(rootView, id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.fl_anim_mp;
      FrameLayout flAnimMp = ViewBindings.findChildViewById(rootView, id);
      if (flAnimMp == null) {
        break missingId;
      }

      id = R.id.fl_smiley;
      FrameLayout flSmiley = ViewBindings.findChildViewById(rootView, id);
      if (flSmiley == null) {
        break missingId;
      }

      // The local is typed ConstraintLayout to match the field, so the element with this id must
      // be a ConstraintLayout or a subclass of one.
      id = R.id.fl_upoznajte_app;
      ConstraintLayout flUpoznajteApp = ViewBindings.findChildViewById(rootView, id);
      if (flUpoznajteApp == null) {
        break missingId;
      }

      id = R.id.iv_complete_reward_logo;
      ImageView ivCompleteRewardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteRewardLogo == null) {
        break missingId;
      }

      id = R.id.iv_konzum;
      ImageView ivKonzum = ViewBindings.findChildViewById(rootView, id);
      if (ivKonzum == null) {
        break missingId;
      }

      id = R.id.iv_mp_complete_reward_logo;
      ImageView ivMpCompleteRewardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMpCompleteRewardLogo == null) {
        break missingId;
      }

      id = R.id.iv_mp_reward_logo;
      ImageView ivMpRewardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMpRewardLogo == null) {
        break missingId;
      }

      id = R.id.iv_smiley_green;
      ImageView ivSmileyGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivSmileyGreen == null) {
        break missingId;
      }

      id = R.id.iv_smiley_yelow;
      ImageView ivSmileyYelow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmileyYelow == null) {
        break missingId;
      }

      // The four Lottie lookups that start here are independent; any one of them missing aborts
      // the bind, even if the other three exist.
      id = R.id.lav_animation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.lav_animation2;
      LottieAnimationView lavAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation2 == null) {
        break missingId;
      }

      id = R.id.lav_animation3;
      LottieAnimationView lavAnimation3 = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation3 == null) {
        break missingId;
      }

      id = R.id.lav_animation_mp;
      LottieAnimationView lavAnimationMp = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimationMp == null) {
        break missingId;
      }

      // This local is a ConstraintLayout as well, so the element with this id must be one.
      id = R.id.ll_animation_section;
      ConstraintLayout llAnimationSection = ViewBindings.findChildViewById(rootView, id);
      if (llAnimationSection == null) {
        break missingId;
      }

      id = R.id.ll_catalogs;
      LinearLayout llCatalogs = ViewBindings.findChildViewById(rootView, id);
      if (llCatalogs == null) {
        break missingId;
      }

      id = R.id.ll_challenges;
      LinearLayout llChallenges = ViewBindings.findChildViewById(rootView, id);
      if (llChallenges == null) {
        break missingId;
      }

      id = R.id.ll_coupons;
      LinearLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.ll_dodatni_bodovi;
      LinearLayout llDodatniBodovi = ViewBindings.findChildViewById(rootView, id);
      if (llDodatniBodovi == null) {
        break missingId;
      }

      // The dots containers are resolved apart from their sections and pagers, so each of the six
      // needs its own id in the layout.
      id = R.id.ll_dots_catalogs;
      LinearLayout llDotsCatalogs = ViewBindings.findChildViewById(rootView, id);
      if (llDotsCatalogs == null) {
        break missingId;
      }

      id = R.id.ll_dots_challenge;
      LinearLayout llDotsChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llDotsChallenge == null) {
        break missingId;
      }

      id = R.id.ll_dots_coupons;
      LinearLayout llDotsCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llDotsCoupons == null) {
        break missingId;
      }

      id = R.id.ll_dots_news;
      LinearLayout llDotsNews = ViewBindings.findChildViewById(rootView, id);
      if (llDotsNews == null) {
        break missingId;
      }

      id = R.id.ll_dots_offers;
      LinearLayout llDotsOffers = ViewBindings.findChildViewById(rootView, id);
      if (llDotsOffers == null) {
        break missingId;
      }

      id = R.id.ll_dots_personal_offer;
      LinearLayout llDotsPersonalOffer = ViewBindings.findChildViewById(rootView, id);
      if (llDotsPersonalOffer == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_offers;
      LinearLayout llOffers = ViewBindings.findChildViewById(rootView, id);
      if (llOffers == null) {
        break missingId;
      }

      id = R.id.ll_personal_offer;
      LinearLayout llPersonalOffer = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalOffer == null) {
        break missingId;
      }

      // The custom ring type is enforced by the assignment, as described on the field.
      id = R.id.reward_circle;
      FillableRing rewardCircle = ViewBindings.findChildViewById(rootView, id);
      if (rewardCircle == null) {
        break missingId;
      }

      // Searched like any other child; an id placed on the root itself would not be found, because
      // only descendants are searched.
      id = R.id.root_element;
      ConstraintLayout rootElement = ViewBindings.findChildViewById(rootView, id);
      if (rootElement == null) {
        break missingId;
      }

      id = R.id.sr_layout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      // A StoppableScrollView is required here; a plain ScrollView with this id would fail the
      // cast at assignment.
      id = R.id.sv_child;
      StoppableScrollView svChild = ViewBindings.findChildViewById(rootView, id);
      if (svChild == null) {
        break missingId;
      }

      id = R.id.tv_bonus_plus_caption;
      TextView tvBonusPlusCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPlusCaption == null) {
        break missingId;
      }

      id = R.id.tv_campaign_ending;
      TextView tvCampaignEnding = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignEnding == null) {
        break missingId;
      }

      id = R.id.tv_catalogs_all;
      TextView tvCatalogsAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogsAll == null) {
        break missingId;
      }

      id = R.id.tv_challenges_all;
      TextView tvChallengesAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengesAll == null) {
        break missingId;
      }

      id = R.id.tv_coupons_all;
      TextView tvCouponsAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsAll == null) {
        break missingId;
      }

      // The TextView lookups from here to tv_upoznajte_sk_app each return a plain TextView, so any
      // TextView subclass in the layout also binds.
      id = R.id.tv_mp_bodovi_count;
      TextView tvMpBodoviCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMpBodoviCount == null) {
        break missingId;
      }

      id = R.id.tv_mp_bodovi_currency;
      TextView tvMpBodoviCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvMpBodoviCurrency == null) {
        break missingId;
      }

      id = R.id.tv_mp_next_threshold;
      TextView tvMpNextThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvMpNextThreshold == null) {
        break missingId;
      }

      id = R.id.tv_mp_super_bodovi_count;
      TextView tvMpSuperBodoviCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMpSuperBodoviCount == null) {
        break missingId;
      }

      id = R.id.tv_mp_super_bodovi_currency;
      TextView tvMpSuperBodoviCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvMpSuperBodoviCurrency == null) {
        break missingId;
      }

      id = R.id.tv_offers_all;
      TextView tvOffersAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOffersAll == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_sk_bodovi_currency;
      TextView tvSkBodoviCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSkBodoviCurrency == null) {
        break missingId;
      }

      id = R.id.tv_sk_next_threshold;
      TextView tvSkNextThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvSkNextThreshold == null) {
        break missingId;
      }

      id = R.id.tv_sk_redovni_bodovi_count;
      TextView tvSkRedovniBodoviCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSkRedovniBodoviCount == null) {
        break missingId;
      }

      id = R.id.tv_sk_super_bodovi_count;
      TextView tvSkSuperBodoviCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSkSuperBodoviCount == null) {
        break missingId;
      }

      id = R.id.tv_sk_super_bodovi_currency;
      TextView tvSkSuperBodoviCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSkSuperBodoviCurrency == null) {
        break missingId;
      }

      id = R.id.tv_sk_ukupni_bodovi;
      TextView tvSkUkupniBodovi = ViewBindings.findChildViewById(rootView, id);
      if (tvSkUkupniBodovi == null) {
        break missingId;
      }

      id = R.id.tv_sk_ukupni_bodovi_count;
      TextView tvSkUkupniBodoviCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSkUkupniBodoviCount == null) {
        break missingId;
      }

      id = R.id.tv_upoznajte_sk_app;
      TextView tvUpoznajteSkApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpoznajteSkApp == null) {
        break missingId;
      }

      // The six SafeViewPager lookups end the chain; each one's cast to the custom type is checked
      // at assignment.
      id = R.id.vp_catalogs;
      SafeViewPager vpCatalogs = ViewBindings.findChildViewById(rootView, id);
      if (vpCatalogs == null) {
        break missingId;
      }

      id = R.id.vp_challenge;
      SafeViewPager vpChallenge = ViewBindings.findChildViewById(rootView, id);
      if (vpChallenge == null) {
        break missingId;
      }

      id = R.id.vp_coupons;
      SafeViewPager vpCoupons = ViewBindings.findChildViewById(rootView, id);
      if (vpCoupons == null) {
        break missingId;
      }

      id = R.id.vp_news;
      SafeViewPager vpNews = ViewBindings.findChildViewById(rootView, id);
      if (vpNews == null) {
        break missingId;
      }

      id = R.id.vp_offers;
      SafeViewPager vpOffers = ViewBindings.findChildViewById(rootView, id);
      if (vpOffers == null) {
        break missingId;
      }

      // This is the last lookup, so passing its check means every required view exists.
      id = R.id.vp_personal_offer;
      SafeViewPager vpPersonalOffer = ViewBindings.findChildViewById(rootView, id);
      if (vpPersonalOffer == null) {
        break missingId;
      }

      // The cast is the only check on the root's class; a root of a different type fails here with
      // ClassCastException rather than with the missing-view error. The arguments mirror the
      // constructor's parameters one for one.
      return new FragmentHomeBinding((RelativeLayout) rootView, barrierBodovi, barrierBodovi0,
          blurImage, btnViewPersonalOffers, clFab, cvMpBodovi, cvMpBonusPlusBodovi, cvSkBodovi,
          cvSkSuperBodovi, fab, flAnim, flAnimMp, flSmiley, flUpoznajteApp, ivCompleteRewardLogo,
          ivKonzum, ivMpCompleteRewardLogo, ivMpRewardLogo, ivSmileyGreen, ivSmileyYelow,
          lavAnimation, lavAnimation2, lavAnimation3, lavAnimationMp, llAnimationSection,
          llCatalogs, llChallenges, llCoupons, llDodatniBodovi, llDotsCatalogs, llDotsChallenge,
          llDotsCoupons, llDotsNews, llDotsOffers, llDotsPersonalOffer, llNews, llOffers,
          llPersonalOffer, rewardCircle, rootElement, srLayout, svChild, tvBonusPlusCaption,
          tvCampaignEnding, tvCatalogsAll, tvChallengesAll, tvCouponsAll, tvMpBodoviCount,
          tvMpBodoviCurrency, tvMpNextThreshold, tvMpSuperBodoviCount, tvMpSuperBodoviCurrency,
          tvOffersAll, tvPointsTitle, tvSkBodoviCurrency, tvSkNextThreshold,
          tvSkRedovniBodoviCount, tvSkSuperBodoviCount, tvSkSuperBodoviCurrency, tvSkUkupniBodovi,
          tvSkUkupniBodoviCount, tvUpoznajteSkApp, vpCatalogs, vpChallenge, vpCoupons, vpNews,
          vpOffers, vpPersonalOffer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing vp_news yields a name ending in id/vp_news, which identifies the view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's NonNull contract: callers get either a
    // fully populated binding or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
