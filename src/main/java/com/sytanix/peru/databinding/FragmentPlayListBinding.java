/*
 * Binds the fragment_play_list layout: a LinearLayout root holding a FrameLayout with id
 * ad_view_container and a RecyclerView with id mList_videos. inflate creates the tree, and bind
 * resolves both views in that order and builds the binding, or throws NullPointerException with
 * the resource name of the first view it cannot find.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

@SuppressWarnings("all")
public final class FragmentPlayListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RecyclerView mListVideos;

  private FragmentPlayListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RecyclerView mListVideos) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.mListVideos = mListVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_list, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Reached only after ad_view_container was found; if this list is absent, the exception
      // names mList_videos.
      id = R.id.mList_videos;
      RecyclerView mListVideos = ViewBindings.findChildViewById(rootView, id);
      if (mListVideos == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which throws ClassCastException for a root of another
      // type.
      return new FragmentPlayListBinding((LinearLayout) rootView, adViewContainer, mListVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
