/*
 * Wraps an ImageView, a LottieAnimationView, a WrappingViewPager and a FragmentTabHost from the
 * dialog_tabs layout, whose root is a RelativeLayout. inflate produces the tree and delegates to
 * bind. bind looks up the four IDs in order and returns a holder only when all are present.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sytanix.peru.R;
import com.sytanix.peru.utils.WrappingViewPager;

public final class DialogTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LottieAnimationView imageIcon;

  @NonNull
  public final WrappingViewPager pager;

  @NonNull
  public final FragmentTabHost tabs;

  private DialogTabsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull LottieAnimationView imageIcon, @NonNull WrappingViewPager pager,
      @NonNull FragmentTabHost tabs) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imageIcon = imageIcon;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params keeps the returned view as the layout root, which bind
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.image_icon;
      LottieAnimationView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // findChildViewById hands back the view as the declared local type, so a pager element of
      // another class fails with ClassCastException on this assignment.
      id = R.id.pager;
      WrappingViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      FragmentTabHost tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned views, so no field of the holder
      // is null.
      return new DialogTabsBinding((RelativeLayout) rootView, cancelButton, imageIcon, pager, tabs);
    }
    // For example, when tabs is the only absent child, id equals R.id.tabs and the message reports
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
