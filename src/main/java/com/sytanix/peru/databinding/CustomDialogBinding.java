/*
 * Wraps the boton_ads and boton_cerrar Buttons, the cancel_button ImageView and the image_icon
 * LottieAnimationView of the custom_dialog layout, whose root is a RelativeLayout. inflate builds
 * the tree and calls bind, which checks the four IDs one after another and constructs the holder
 * only if all of them resolve, so every public field is non-null once an instance exists.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sytanix.peru.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonAds;

  @NonNull
  public final Button botonCerrar;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LottieAnimationView imageIcon;

  private CustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button botonAds,
      @NonNull Button botonCerrar, @NonNull ImageView cancelButton,
      @NonNull LottieAnimationView imageIcon) {
    this.rootView = rootView;
    this.botonAds = botonAds;
    this.botonCerrar = botonCerrar;
    this.cancelButton = cancelButton;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent-based layout params
    // while still returning the RelativeLayout root for bind.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      // Adding happens before binding, so a missing child throws only after the root is already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups run in constructor-argument order: with boton_ads and boton_cerrar present but
      // cancel_button absent, the error names cancel_button and image_icon is never checked.
      id = R.id.boton_ads;
      Button botonAds = ViewBindings.findChildViewById(rootView, id);
      if (botonAds == null) {
        break missingId;
      }

      id = R.id.boton_cerrar;
      Button botonCerrar = ViewBindings.findChildViewById(rootView, id);
      if (botonCerrar == null) {
        break missingId;
      }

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

      // The cast comes last, so a root that is not a RelativeLayout fails with ClassCastException.
      return new CustomDialogBinding((RelativeLayout) rootView, botonAds, botonCerrar, cancelButton,
          imageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
