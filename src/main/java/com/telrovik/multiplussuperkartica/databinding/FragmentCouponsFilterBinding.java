/*
 * Binds the coupons-filter layout, rooted at a ConstraintLayout, to its filter button, three
 * ChipGroups and three text views. Both inflate methods build the tree and then call bind. bind
 * resolves the seven views by id in field order and either returns a binding with every field set
 * or throws, naming the first id it could not find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class FragmentCouponsFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFilter;

    @NonNull
    public final ChipGroup cgFavorites;

    @NonNull
    public final ChipGroup cgPartners;

    @NonNull
    public final ChipGroup cgTypes;

    @NonNull
    public final TextView tvFavorites;

    @NonNull
    public final TextView tvPartners;

    @NonNull
    public final TextView tvTypes;

    /**
     * Private, so callers obtain an instance only through bind or inflate, after every view has
     * been checked non-null.
     */
    private FragmentCouponsFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnFilter, @NonNull ChipGroup cgFavorites,
            @NonNull ChipGroup cgPartners, @NonNull ChipGroup cgTypes,
            @NonNull TextView tvFavorites, @NonNull TextView tvPartners, @NonNull TextView tvTypes) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
        this.cgFavorites = cgFavorites;
        this.cgPartners = cgPartners;
        this.cgTypes = cgTypes;
        this.tvFavorites = tvFavorites;
        this.tvPartners = tvPartners;
        this.tvTypes = tvTypes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment, so the returned root has
        // no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponsFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed only so layout params are resolved. Attachment happens separately
        // below, and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_coupons_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponsFilterBinding bind(@NonNull View rootView) {
        // Set before each lookup, so it holds the failing id whenever the block is exited early.
        int id;
        // Each null result breaks to the throw below, skipping the remaining lookups. Example:
        // with cg_partners missing, btn_filter and cg_favorites are found, id stays at
        // cg_partners, and cg_types and the three text views are never checked.
        missingId:
        {
            id = R.id.btn_filter;
            // findChildViewById searches views beneath the root, not the root itself.
            MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.cg_favorites;
            ChipGroup cgFavorites = ViewBindings.findChildViewById(rootView, id);
            if (cgFavorites == null) {
                break missingId;
            }

            id = R.id.cg_partners;
            ChipGroup cgPartners = ViewBindings.findChildViewById(rootView, id);
            if (cgPartners == null) {
                break missingId;
            }

            id = R.id.cg_types;
            ChipGroup cgTypes = ViewBindings.findChildViewById(rootView, id);
            if (cgTypes == null) {
                break missingId;
            }

            id = R.id.tv_favorites;
            TextView tvFavorites = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorites == null) {
                break missingId;
            }

            id = R.id.tv_partners;
            TextView tvPartners = ViewBindings.findChildViewById(rootView, id);
            if (tvPartners == null) {
                break missingId;
            }

            id = R.id.tv_types;
            TextView tvTypes = ViewBindings.findChildViewById(rootView, id);
            if (tvTypes == null) {
                break missingId;
            }

            // The cast of the root throws ClassCastException if bind receives a tree whose root is
            // not a ConstraintLayout.
            return new FragmentCouponsFilterBinding((ConstraintLayout) rootView, btnFilter,
                    cgFavorites, cgPartners, cgTypes, tvFavorites, tvPartners, tvTypes);
        }
        // Runs only after a break, and uses the resource name of the missing id so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
