/*
 * Holds typed references to every view in the family-screen layout, so screen code can reach each
 * one without its own id lookups. Callers normally go through inflate, which builds
 * R.layout.fragment_family and hands the root to bind. bind finds each child by id and passes them
 * all to the private constructor, which only stores them. The layout's root must be a
 * SwipeRefreshLayout, because bind casts it, and that one object is exposed both through getRoot
 * and as refreshLayout. A binding is either complete or never created: if any id is absent, bind
 * throws instead of returning an object with gaps.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Immutable after construction: every field is final and set once in the constructor, and no
 * method here changes a field or configures a view, so listeners, adapters and text are left to
 * the caller.
 */
public final class FragmentFamilyBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same cast root object here and to refreshLayout, so
   * the two always refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton bJoinFamilyCancel;

  @NonNull
  public final MaterialButton bJoinFamilyConfirm;

  @NonNull
  public final MaterialButton bLeaveCancel;

  @NonNull
  public final MaterialButton bLeaveConfirm;

  @NonNull
  public final MaterialButton bLeaveFamily;

  @NonNull
  public final MaterialButton bMainMember;

  @NonNull
  public final MaterialButton bMainMemberCancel;

  @NonNull
  public final MaterialButton bMainMemberConfirm;

  /**
   * A plain ImageView rather than a button class, so clicks on it are wired like on any View.
   */
  @NonNull
  public final ImageView barcodeButton;

  /**
   * Typed as TextInputLayout, the decorating container; the editable field inside it, whose text
   * can be read or set, is cardNumberInputEditText.
   */
  @NonNull
  public final TextInputLayout cardNumberEditText;

  @NonNull
  public final MaterialTextView cardNumberErrorTextView;

  @NonNull
  public final TextInputEditText cardNumberInputEditText;

  @NonNull
  public final ConstraintLayout clAdminTab;

  @NonNull
  public final ConstraintLayout clJoinFamilyRequestTab;

  /**
   * A ConstraintLayout with its own id, separate from the LinearLayout in llLeaveButtonGroup;
   * showing or hiding one does not affect the other unless one is nested in the other in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clLeaveButtonGroup;

  @NonNull
  public final ConstraintLayout clMainFamilyRequestTab;

  @NonNull
  public final ConstraintLayout clMainMemberButtonGroup;

  @NonNull
  public final ConstraintLayout clMainNonAdminButton;

  @NonNull
  public final ConstraintLayout clMembersTab;

  @NonNull
  public final ConstraintLayout clMyRequestJoinFamilyTab;

  @NonNull
  public final ConstraintLayout clMyRequestTab;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final CardView cvProfile;

  /**
   * Typed as MaterialTextView, so text setters apply to it, unlike the ImageView fields beside it.
   */
  @NonNull
  public final MaterialTextView ivJoinFamilyDesc;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final MaterialTextView ivUsersProfileDesc;

  @NonNull
  public final ImageView ivUsersProfileIcon;

  @NonNull
  public final MaterialTextView ivUsersProfileTitle;

  /**
   * Each of these three LinearLayout groups is found under its own ll_ id, separate from the
   * ConstraintLayout groups with similar names.
   */
  @NonNull
  public final LinearLayout llJoinFamilyButtonGroup;

  @NonNull
  public final LinearLayout llLeaveButtonGroup;

  @NonNull
  public final LinearLayout llMainMemberButtonGroup;

  /**
   * Not found by id like the other fields: bind fills it with the cast root, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvJoinFamilyRequests;

  @NonNull
  public final RecyclerView rvMainFamilyRequests;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RecyclerView rvMyJoinFamilyRequests;

  @NonNull
  public final RecyclerView rvMyRequests;

  @NonNull
  public final MaterialTextView tvFamilyDescription;

  @NonNull
  public final MaterialTextView tvJoinFamilyRequestTitle;

  @NonNull
  public final MaterialTextView tvMainFamilyRequestTitle;

  @NonNull
  public final MaterialTextView tvMembersNonAdminTitle;

  @NonNull
  public final MaterialTextView tvMembersTitle;

  @NonNull
  public final MaterialTextView tvMyRequestJoinFamilyTitle;

  @NonNull
  public final MaterialTextView tvMyRequestTitle;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNonAdminDesc;

  @NonNull
  public final MaterialTextView tvNonAdminName;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this, after every view has passed its null check. The argument list in bind
   * must match these parameters position by position; many neighbours share a type, such as the
   * sixteen MaterialTextView or ten ConstraintLayout parameters, so a swapped pair would still
   * compile but wire the wrong views.
   */
  private FragmentFamilyBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton bJoinFamilyCancel, @NonNull MaterialButton bJoinFamilyConfirm,
      @NonNull MaterialButton bLeaveCancel, @NonNull MaterialButton bLeaveConfirm,
      @NonNull MaterialButton bLeaveFamily, @NonNull MaterialButton bMainMember,
      @NonNull MaterialButton bMainMemberCancel, @NonNull MaterialButton bMainMemberConfirm,
      @NonNull ImageView barcodeButton, @NonNull TextInputLayout cardNumberEditText,
      @NonNull MaterialTextView cardNumberErrorTextView,
      @NonNull TextInputEditText cardNumberInputEditText, @NonNull ConstraintLayout clAdminTab,
      @NonNull ConstraintLayout clJoinFamilyRequestTab,
      @NonNull ConstraintLayout clLeaveButtonGroup,
      @NonNull ConstraintLayout clMainFamilyRequestTab,
      @NonNull ConstraintLayout clMainMemberButtonGroup,
      @NonNull ConstraintLayout clMainNonAdminButton, @NonNull ConstraintLayout clMembersTab,
      @NonNull ConstraintLayout clMyRequestJoinFamilyTab,
      @NonNull ConstraintLayout clMyRequestTab, @NonNull ConstraintLayout clUserInfo,
      @NonNull ImageView clearTextButton, @NonNull CardView cvProfile,
      @NonNull MaterialTextView ivJoinFamilyDesc, @NonNull ImageView ivProfileIcon,
      @NonNull MaterialTextView ivUsersProfileDesc, @NonNull ImageView ivUsersProfileIcon,
      @NonNull MaterialTextView ivUsersProfileTitle,
      @NonNull LinearLayout llJoinFamilyButtonGroup, @NonNull LinearLayout llLeaveButtonGroup,
      @NonNull LinearLayout llMainMemberButtonGroup,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvJoinFamilyRequests, @NonNull RecyclerView rvMainFamilyRequests,
      @NonNull RecyclerView rvMembers, @NonNull RecyclerView rvMyJoinFamilyRequests,
      @NonNull RecyclerView rvMyRequests, @NonNull MaterialTextView tvFamilyDescription,
      @NonNull MaterialTextView tvJoinFamilyRequestTitle,
      @NonNull MaterialTextView tvMainFamilyRequestTitle,
      @NonNull MaterialTextView tvMembersNonAdminTitle,
      @NonNull MaterialTextView tvMembersTitle,
      @NonNull MaterialTextView tvMyRequestJoinFamilyTitle,
      @NonNull MaterialTextView tvMyRequestTitle, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNonAdminDesc, @NonNull MaterialTextView tvNonAdminName,
      @NonNull MaterialTextView tvTitle) {
    // Stores references only; nothing is copied, measured or styled here.
    this.rootView = rootView;
    this.bJoinFamilyCancel = bJoinFamilyCancel;
    this.bJoinFamilyConfirm = bJoinFamilyConfirm;
    this.bLeaveCancel = bLeaveCancel;
    this.bLeaveConfirm = bLeaveConfirm;
    this.bLeaveFamily = bLeaveFamily;
    this.bMainMember = bMainMember;
    this.bMainMemberCancel = bMainMemberCancel;
    this.bMainMemberConfirm = bMainMemberConfirm;
    this.barcodeButton = barcodeButton;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberErrorTextView = cardNumberErrorTextView;
    this.cardNumberInputEditText = cardNumberInputEditText;
    this.clAdminTab = clAdminTab;
    this.clJoinFamilyRequestTab = clJoinFamilyRequestTab;
    this.clLeaveButtonGroup = clLeaveButtonGroup;
    this.clMainFamilyRequestTab = clMainFamilyRequestTab;
    this.clMainMemberButtonGroup = clMainMemberButtonGroup;
    this.clMainNonAdminButton = clMainNonAdminButton;
    this.clMembersTab = clMembersTab;
    this.clMyRequestJoinFamilyTab = clMyRequestJoinFamilyTab;
    this.clMyRequestTab = clMyRequestTab;
    this.clUserInfo = clUserInfo;
    this.clearTextButton = clearTextButton;
    this.cvProfile = cvProfile;
    this.ivJoinFamilyDesc = ivJoinFamilyDesc;
    this.ivProfileIcon = ivProfileIcon;
    this.ivUsersProfileDesc = ivUsersProfileDesc;
    this.ivUsersProfileIcon = ivUsersProfileIcon;
    this.ivUsersProfileTitle = ivUsersProfileTitle;
    this.llJoinFamilyButtonGroup = llJoinFamilyButtonGroup;
    this.llLeaveButtonGroup = llLeaveButtonGroup;
    this.llMainMemberButtonGroup = llMainMemberButtonGroup;
    this.refreshLayout = refreshLayout;
    this.rvJoinFamilyRequests = rvJoinFamilyRequests;
    this.rvMainFamilyRequests = rvMainFamilyRequests;
    this.rvMembers = rvMembers;
    this.rvMyJoinFamilyRequests = rvMyJoinFamilyRequests;
    this.rvMyRequests = rvMyRequests;
    this.tvFamilyDescription = tvFamilyDescription;
    this.tvJoinFamilyRequestTitle = tvJoinFamilyRequestTitle;
    this.tvMainFamilyRequestTitle = tvMainFamilyRequestTitle;
    this.tvMembersNonAdminTitle = tvMembersNonAdminTitle;
    this.tvMembersTitle = tvMembersTitle;
    this.tvMyRequestJoinFamilyTitle = tvMyRequestJoinFamilyTitle;
    this.tvMyRequestTitle = tvMyRequestTitle;
    this.tvName = tvName;
    this.tvNonAdminDesc = tvNonAdminDesc;
    this.tvNonAdminName = tvNonAdminName;
    this.tvTitle = tvTitle;
  }

  /**
   * Meets the ViewBinding contract while narrowing the return type to SwipeRefreshLayout, so
   * callers can use refresh features on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and gets no layout params from a
   * parent; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view; with false, parent only supplies layout params and may be null.
   */
  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the inflated root when attaching; keeping false makes root the layout's own top view,
    // which bind needs to cast.
    View root = inflater.inflate(R.layout.fragment_family, parent, false);
    // Attaches by hand after inflation so that, either way, root stays the inflated
    // SwipeRefreshLayout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind for a missing view comes straight out of inflate, so a layout
    // lacking one of the ids fails on first inflation.
    return bind(root);
  }

  /**
   * Looks up each id in turn, in alphabetical id order, and returns only if all are found. The
   * root must be a SwipeRefreshLayout. If an earlier lookup fails, the missing-view error comes
   * first. Otherwise a root of another type fails with ClassCastException at the cast that fills
   * refreshLayout, before any later id is checked.
   */
  @NonNull
  public static FragmentFamilyBinding bind(@NonNull View rootView) {
    // Every lookup breaks out to the error below with the id of the first missing view.
    int id;
    // The block ends in a return, so the only way control reaches the statements after it is a
    // break; code after the block runs just for a missing view.
    missingId: {
      // id is set before the lookup, not after. For example, if b_leave_cancel is absent, the
      // break leaves id equal to R.id.b_leave_cancel, and the error names that entry.
      id = R.id.b_join_family_cancel;
      // The result type comes from the local variable. A view of another class under this id fails
      // with ClassCastException on assignment rather than giving null, so only an absent id takes
      // the break path.
      MaterialButton bJoinFamilyCancel = ViewBindings.findChildViewById(rootView, id);
      if (bJoinFamilyCancel == null) {
        break missingId;
      }

      id = R.id.b_join_family_confirm;
      MaterialButton bJoinFamilyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bJoinFamilyConfirm == null) {
        break missingId;
      }

      id = R.id.b_leave_cancel;
      MaterialButton bLeaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (bLeaveCancel == null) {
        break missingId;
      }

      id = R.id.b_leave_confirm;
      MaterialButton bLeaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bLeaveConfirm == null) {
        break missingId;
      }

      id = R.id.b_leave_family;
      MaterialButton bLeaveFamily = ViewBindings.findChildViewById(rootView, id);
      if (bLeaveFamily == null) {
        break missingId;
      }

      id = R.id.b_main_member;
      MaterialButton bMainMember = ViewBindings.findChildViewById(rootView, id);
      if (bMainMember == null) {
        break missingId;
      }

      id = R.id.b_main_member_cancel;
      MaterialButton bMainMemberCancel = ViewBindings.findChildViewById(rootView, id);
      if (bMainMemberCancel == null) {
        break missingId;
      }

      id = R.id.b_main_member_confirm;
      MaterialButton bMainMemberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bMainMemberConfirm == null) {
        break missingId;
      }

      id = R.id.barcode_button;
      ImageView barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      // The TextInputLayout and its TextInputEditText are found separately, each under its own id,
      // because findChildViewById also reaches views nested inside other children.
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

      // Holds the actual input; a missing input id stops here even when the surrounding
      // TextInputLayout was found above.
      id = R.id.card_number_input_edit_text;
      TextInputEditText cardNumberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputEditText == null) {
        break missingId;
      }

      id = R.id.cl_admin_tab;
      ConstraintLayout clAdminTab = ViewBindings.findChildViewById(rootView, id);
      if (clAdminTab == null) {
        break missingId;
      }

      id = R.id.cl_join_family_request_tab;
      ConstraintLayout clJoinFamilyRequestTab = ViewBindings.findChildViewById(rootView, id);
      if (clJoinFamilyRequestTab == null) {
        break missingId;
      }

      id = R.id.cl_leave_button_group;
      ConstraintLayout clLeaveButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (clLeaveButtonGroup == null) {
        break missingId;
      }

      id = R.id.cl_main_family_request_tab;
      ConstraintLayout clMainFamilyRequestTab = ViewBindings.findChildViewById(rootView, id);
      if (clMainFamilyRequestTab == null) {
        break missingId;
      }

      id = R.id.cl_main_member_button_group;
      ConstraintLayout clMainMemberButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (clMainMemberButtonGroup == null) {
        break missingId;
      }

      id = R.id.cl_main_non_admin_button;
      ConstraintLayout clMainNonAdminButton = ViewBindings.findChildViewById(rootView, id);
      if (clMainNonAdminButton == null) {
        break missingId;
      }

      id = R.id.cl_members_tab;
      ConstraintLayout clMembersTab = ViewBindings.findChildViewById(rootView, id);
      if (clMembersTab == null) {
        break missingId;
      }

      id = R.id.cl_my_request_join_family_tab;
      ConstraintLayout clMyRequestJoinFamilyTab = ViewBindings.findChildViewById(rootView, id);
      if (clMyRequestJoinFamilyTab == null) {
        break missingId;
      }

      id = R.id.cl_my_request_tab;
      ConstraintLayout clMyRequestTab = ViewBindings.findChildViewById(rootView, id);
      if (clMyRequestTab == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.cv_profile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      // Must be a MaterialTextView in the layout, or the assignment throws ClassCastException
      // instead of breaking out.
      id = R.id.iv_join_family_desc;
      MaterialTextView ivJoinFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinFamilyDesc == null) {
        break missingId;
      }

      id = R.id.iv_profile_icon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.iv_users_profile_desc;
      MaterialTextView ivUsersProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivUsersProfileDesc == null) {
        break missingId;
      }

      id = R.id.iv_users_profile_icon;
      ImageView ivUsersProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUsersProfileIcon == null) {
        break missingId;
      }

      id = R.id.iv_users_profile_title;
      MaterialTextView ivUsersProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivUsersProfileTitle == null) {
        break missingId;
      }

      id = R.id.ll_join_family_button_group;
      LinearLayout llJoinFamilyButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llJoinFamilyButtonGroup == null) {
        break missingId;
      }

      id = R.id.ll_leave_button_group;
      LinearLayout llLeaveButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveButtonGroup == null) {
        break missingId;
      }

      id = R.id.ll_main_member_button_group;
      LinearLayout llMainMemberButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llMainMemberButtonGroup == null) {
        break missingId;
      }

      // The root is cast directly, with no null check, because rootView is declared non-null and
      // is the view itself, not one of its descendants. The cast sits in alphabetical position, so
      // a root of the wrong type only surfaces if every lookup before it succeeded.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // The five RecyclerView lookups only fetch the lists; no adapter or layout manager is
      // attached here, so each list shows nothing until the caller sets one.
      id = R.id.rv_join_family_requests;
      RecyclerView rvJoinFamilyRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvJoinFamilyRequests == null) {
        break missingId;
      }

      id = R.id.rv_main_family_requests;
      RecyclerView rvMainFamilyRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvMainFamilyRequests == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.rv_my_join_family_requests;
      RecyclerView rvMyJoinFamilyRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvMyJoinFamilyRequests == null) {
        break missingId;
      }

      id = R.id.rv_my_requests;
      RecyclerView rvMyRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvMyRequests == null) {
        break missingId;
      }

      // The remaining text views follow the same rule: each id must exist and hold a
      // MaterialTextView, or the binding is not built.
      id = R.id.tv_family_description;
      MaterialTextView tvFamilyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDescription == null) {
        break missingId;
      }

      id = R.id.tv_join_family_request_title;
      MaterialTextView tvJoinFamilyRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFamilyRequestTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_family_request_title;
      MaterialTextView tvMainFamilyRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFamilyRequestTitle == null) {
        break missingId;
      }

      id = R.id.tv_members_non_admin_title;
      MaterialTextView tvMembersNonAdminTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNonAdminTitle == null) {
        break missingId;
      }

      id = R.id.tv_members_title;
      MaterialTextView tvMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_request_join_family_title;
      MaterialTextView tvMyRequestJoinFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRequestJoinFamilyTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_request_title;
      MaterialTextView tvMyRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRequestTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_non_admin_desc;
      MaterialTextView tvNonAdminDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNonAdminDesc == null) {
        break missingId;
      }

      id = R.id.tv_non_admin_name;
      MaterialTextView tvNonAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvNonAdminName == null) {
        break missingId;
      }

      // Last check; reaching the return below means all lookups succeeded, with none left null.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root appears twice in this call, as rootView and again through refreshLayout,
      // which is why getRoot() and refreshLayout are the same object.
      return new FragmentFamilyBinding((SwipeRefreshLayout) rootView, bJoinFamilyCancel,
          bJoinFamilyConfirm, bLeaveCancel, bLeaveConfirm, bLeaveFamily, bMainMember,
          bMainMemberCancel, bMainMemberConfirm, barcodeButton, cardNumberEditText,
          cardNumberErrorTextView, cardNumberInputEditText, clAdminTab, clJoinFamilyRequestTab,
          clLeaveButtonGroup, clMainFamilyRequestTab, clMainMemberButtonGroup, clMainNonAdminButton,
          clMembersTab, clMyRequestJoinFamilyTab, clMyRequestTab, clUserInfo, clearTextButton,
          cvProfile, ivJoinFamilyDesc, ivProfileIcon, ivUsersProfileDesc, ivUsersProfileIcon,
          ivUsersProfileTitle, llJoinFamilyButtonGroup, llLeaveButtonGroup,
          llMainMemberButtonGroup, refreshLayout, rvJoinFamilyRequests, rvMainFamilyRequests,
          rvMembers, rvMyJoinFamilyRequests, rvMyRequests, tvFamilyDescription,
          tvJoinFamilyRequestTitle, tvMainFamilyRequestTitle, tvMembersNonAdminTitle, tvMembersTitle,
          tvMyRequestJoinFamilyTitle, tvMyRequestTitle, tvName, tvNonAdminDesc, tvNonAdminName,
          tvTitle);
    }
    // Turns the numeric id into its resource name in package:type/entry form, ending for example
    // in id/tv_title, so the message points at the exact layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException and not caught here, so it reaches whoever called bind or
    // inflate; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
