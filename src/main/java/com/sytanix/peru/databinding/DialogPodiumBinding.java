/*
 * Binds an ImageView, a LottieAnimationView, a RecyclerView and a TextView from the dialog_podium
 * layout, whose root is a RelativeLayout. The inflate overloads create the tree and pass its root
 * to bind. bind resolves the four children in order and throws, naming the first absent ID,
 * instead of returning a partly filled holder.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sytanix.peru.R;

public final class DialogPodiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LottieAnimationView imageIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTotal;

  private DialogPodiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull LottieAnimationView imageIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imageIcon = imageIcon;
    this.recyclerView = recyclerView;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_podium, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; otherwise addView fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodiumBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // cancel_button and image_icon are the same R.id values that other layouts use. The search
      // covers only views under rootView, so each binding finds the copies in its own layout.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      return new DialogPodiumBinding((RelativeLayout) rootView, cancelButton, imageIcon,
          recyclerView, textTotal);
    }
    // id is the ID of the lookup that returned null, for example recyclerView when the first two
    // children exist but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
