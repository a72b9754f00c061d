/*
 * Binds the club-details layout, whose root is a ScrollView, to typed references for its eleven
 * required child views so callers can reach them without repeated lookups. Both inflate methods
 * build the view tree and then hand it to bind, and a caller that already holds an inflated tree
 * can call bind directly. bind resolves each view by id in a fixed order and throws on the first
 * one that is absent, naming that id. A binding that is returned therefore has every field set.
 * The fields are final, and getRoot returns the ScrollView that holds all the other views.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentClubDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton bAddChild;

    @NonNull
    public final MaterialButton bComplete;

    @NonNull
    public final MaterialButton bDeleteChild;

    @NonNull
    public final ConstraintLayout clClub;

    @NonNull
    public final CardView cvChildren;

    @NonNull
    public final LinearLayout llAfterChildren;

    @NonNull
    public final LinearLayout llBeforeChildren;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final LinearLayout llChildren;

    @NonNull
    public final CircularProgressIndicator loading;

    @NonNull
    public final MaterialTextView tvDeactivateClub;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentClubDetailsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bAddChild,
            @NonNull MaterialButton bComplete, @NonNull MaterialButton bDeleteChild,
            @NonNull ConstraintLayout clClub, @NonNull CardView cvChildren,
            @NonNull LinearLayout llAfterChildren, @NonNull LinearLayout llBeforeChildren,
            @NonNull LinearLayout llButton, @NonNull LinearLayout llChildren,
            @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView tvDeactivateClub) {
        this.rootView = rootView;
        this.bAddChild = bAddChild;
        this.bComplete = bComplete;
        this.bDeleteChild = bDeleteChild;
        this.clClub = clClub;
        this.cvChildren = cvChildren;
        this.llAfterChildren = llAfterChildren;
        this.llBeforeChildren = llBeforeChildren;
        this.llButton = llButton;
        this.llChildren = llChildren;
        this.loading = loading;
        this.tvDeactivateClub = tvDeactivateClub;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClubDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClubDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed so the root's layout attributes are resolved against it, but false
        // is always given to the inflater and attachment is done by hand below. When attachToRoot
        // is true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_club_details, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClubDetailsBinding bind(@NonNull View rootView) {
        // Holds the resource id currently being looked up. After a break it therefore names the
        // view that was missing.
        int id;
        // Labeled block: any null lookup breaks out to the error path below, and reaching the
        // return means every view was found. Lookups run in field order, so if both b_complete and
        // loading are absent the message names b_complete, and the views after it are never
        // checked.
        missingId: {
            id = R.id.b_add_child;
            // findChildViewById searches the root's descendants, not the root itself, which is why
            // the root is cast rather than looked up.
            MaterialButton bAddChild = ViewBindings.findChildViewById(rootView, id);
            if (bAddChild == null) {
                break missingId;
            }

            id = R.id.b_complete;
            MaterialButton bComplete = ViewBindings.findChildViewById(rootView, id);
            if (bComplete == null) {
                break missingId;
            }

            id = R.id.b_delete_child;
            MaterialButton bDeleteChild = ViewBindings.findChildViewById(rootView, id);
            if (bDeleteChild == null) {
                break missingId;
            }

            id = R.id.cl_club;
            ConstraintLayout clClub = ViewBindings.findChildViewById(rootView, id);
            if (clClub == null) {
                break missingId;
            }

            id = R.id.cv_children;
            CardView cvChildren = ViewBindings.findChildViewById(rootView, id);
            if (cvChildren == null) {
                break missingId;
            }

            id = R.id.ll_after_children;
            LinearLayout llAfterChildren = ViewBindings.findChildViewById(rootView, id);
            if (llAfterChildren == null) {
                break missingId;
            }

            id = R.id.ll_before_children;
            LinearLayout llBeforeChildren = ViewBindings.findChildViewById(rootView, id);
            if (llBeforeChildren == null) {
                break missingId;
            }

            id = R.id.ll_button;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.ll_children;
            LinearLayout llChildren = ViewBindings.findChildViewById(rootView, id);
            if (llChildren == null) {
                break missingId;
            }

            id = R.id.loading;
            CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_deactivate_club;
            MaterialTextView tvDeactivateClub = ViewBindings.findChildViewById(rootView, id);
            if (tvDeactivateClub == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a tree whose root is not a
            // ScrollView.
            return new FragmentClubDetailsBinding((ScrollView) rootView, bAddChild, bComplete,
                    bDeleteChild, clClub, cvChildren, llAfterChildren, llBeforeChildren, llButton,
                    llChildren, loading, tvDeactivateClub);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
