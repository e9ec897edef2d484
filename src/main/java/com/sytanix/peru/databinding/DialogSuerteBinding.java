/*
 * Exposes five views of the dialog_suerte layout, whose root is a RelativeLayout: two Buttons, an
 * ImageView, a LottieAnimationView and a TextView. Its IDs are those looked up by
 * CustomDialogBinding plus title, yet the lookups search only below the root passed to bind. bind
 * resolves the five IDs in a fixed order and builds the holder only when none is missing.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sytanix.peru.R;

public final class DialogSuerteBinding implements ViewBinding {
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

  @NonNull
  public final TextView title;

  private DialogSuerteBinding(@NonNull RelativeLayout rootView, @NonNull Button botonAds,
      @NonNull Button botonCerrar, @NonNull ImageView cancelButton,
      @NonNull LottieAnimationView imageIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.botonAds = botonAds;
    this.botonCerrar = botonCerrar;
    this.cancelButton = cancelButton;
    this.imageIcon = imageIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuerteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuerteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_suerte, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent. The child is added before bind runs, so it stays
      // attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuerteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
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

      // title is checked last; if only it is missing, the four earlier lookups succeed and the
      // message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five children were found.
      return new DialogSuerteBinding((RelativeLayout) rootView, botonAds, botonCerrar, cancelButton,
          imageIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the bare integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
