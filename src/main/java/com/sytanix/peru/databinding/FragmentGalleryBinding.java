/*
 * Binds a RecyclerView and a TextView from the fragment_gallery layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes its root to bind, which looks up
 * recyclerView and then textLoad and returns a holder only when both exist.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textLoad;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textLoad) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textLoad = textLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root whose layout params are not taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The root is added before bind, so it remains in parent even if
      // bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textLoad;
      TextView textLoad = ViewBindings.findChildViewById(rootView, id);
      if (textLoad == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new FragmentGalleryBinding((RelativeLayout) rootView, recyclerView, textLoad);
    }
    // If recyclerView is missing, textLoad is skipped and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
