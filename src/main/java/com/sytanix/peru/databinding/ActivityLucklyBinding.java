/*
 * Inflates or binds the activity_luckly layout and looks up its ten required child views by id in
 * one pass. Both inflate overloads end in bind. bind builds the binding only when every lookup
 * succeeds; otherwise the first missing view ends the pass with a NullPointerException naming its
 * id. The root must be a LinearLayout, because bind casts it without a check.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sytanix.peru.R;

/**
 * Holds typed references to the views of the activity_luckly layout; every field is set once in the
 * constructor and is never null.
 */
@SuppressWarnings("all")
public final class ActivityLucklyBinding implements ViewBinding {
  /**
   * Reached only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final Button buttonDia;

  @NonNull
  public final Button buttonPoner;

  @NonNull
  public final LottieAnimationView listaVacia;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView participa;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView suerteMsg;

  @NonNull
  public final TextView textnum;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ActivityLucklyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btBack, @NonNull Button buttonDia,
      @NonNull Button buttonPoner, @NonNull LottieAnimationView listaVacia,
      @NonNull TextView mensaje, @NonNull TextView participa, @NonNull RecyclerView recyclerView,
      @NonNull TextView suerteMsg, @NonNull TextView textnum) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btBack = btBack;
    this.buttonDia = buttonDia;
    this.buttonPoner = buttonPoner;
    this.listaVacia = listaVacia;
    this.mensaje = mensaje;
    this.participa = participa;
    this.recyclerView = recyclerView;
    this.suerteMsg = suerteMsg;
    this.textnum = textnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLucklyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes aren't turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLucklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is asked for. The parent then only
    // supplies LayoutParams, and the returned View is always the layout's root rather than the
    // parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_luckly, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLucklyBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id.
    int id;
    // The order of lookups decides which id is reported when several views are missing.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches below the root, never the root itself, so these views may sit
      // at any depth.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.button_dia;
      Button buttonDia = ViewBindings.findChildViewById(rootView, id);
      if (buttonDia == null) {
        break missingId;
      }

      id = R.id.button_poner;
      Button buttonPoner = ViewBindings.findChildViewById(rootView, id);
      if (buttonPoner == null) {
        break missingId;
      }

      id = R.id.lista_vacia;
      LottieAnimationView listaVacia = ViewBindings.findChildViewById(rootView, id);
      if (listaVacia == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.participa;
      TextView participa = ViewBindings.findChildViewById(rootView, id);
      if (participa == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suerte_msg;
      TextView suerteMsg = ViewBindings.findChildViewById(rootView, id);
      if (suerteMsg == null) {
        break missingId;
      }

      id = R.id.textnum;
      TextView textnum = ViewBindings.findChildViewById(rootView, id);
      if (textnum == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLucklyBinding((LinearLayout) rootView, adViewContainer, btBack, buttonDia,
          buttonPoner, listaVacia, mensaje, participa, recyclerView, suerteMsg, textnum);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind's @NonNull result always carries every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
