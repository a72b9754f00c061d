/*
 * Binds the communication-channel layout, rooted at a ScrollView, to typed references for its
 * completion button, its RecyclerView and its title and description text views. Each inflate
 * method builds the tree and passes it to bind. bind checks the four views in turn and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.telrovik.multiplussuperkartica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrovik.multiplussuperkartica.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCommunicationChannelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bComplete;

  @NonNull
  public final RecyclerView rvCommunicationChannels;

  @NonNull
  public final MaterialTextView tvCommunicationDesc;

  @NonNull
  public final MaterialTextView tvCommunicationTitle;

  /**
   * Reachable only through bind, so every argument has already been checked non-null.
   */
  private FragmentCommunicationChannelBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton bComplete, @NonNull RecyclerView rvCommunicationChannels,
      @NonNull MaterialTextView tvCommunicationDesc,
      @NonNull MaterialTextView tvCommunicationTitle) {
    this.rootView = rootView;
    this.bComplete = bComplete;
    this.rvCommunicationChannels = rvCommunicationChannels;
    this.tvCommunicationDesc = tvCommunicationDesc;
    this.tvCommunicationTitle = tvCommunicationTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment happens separately. If attachToParent is
    // true while parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_communication_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationChannelBinding bind(@NonNull View rootView) {
    // Records the id being resolved so the error path can report the right view.
    int id;
    // A null lookup jumps past the return to the throw. Example: if only tv_communication_desc is
    // missing, the first two lookups succeed, id is left at tv_communication_desc, and the message
    // names it, while tv_communication_title is never looked up.
    missingId: {
      id = R.id.b_complete;
      MaterialButton bComplete = ViewBindings.findChildViewById(rootView, id);
      if (bComplete == null) {
        break missingId;
      }

      id = R.id.rv_communication_channels;
      RecyclerView rvCommunicationChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunicationChannels == null) {
        break missingId;
      }

      id = R.id.tv_communication_desc;
      MaterialTextView tvCommunicationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunicationDesc == null) {
        break missingId;
      }

      id = R.id.tv_communication_title;
      MaterialTextView tvCommunicationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunicationTitle == null) {
        break missingId;
      }

      // The root is cast rather than found by id, and the cast throws ClassCastException when the
      // root is not a ScrollView.
      return new FragmentCommunicationChannelBinding((ScrollView) rootView, bComplete,
          rvCommunicationChannels, tvCommunicationDesc, tvCommunicationTitle);
    }
    // Runs only after a break, and converts the stored id to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
