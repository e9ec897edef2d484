/*
 * Exposes two TextViews, text_back and text_ini, from the content_main layout rooted at a
 * ConstraintLayout. inflate creates the tree and defers to bind, which resolves both IDs in order,
 * stops at the first absent one, and only then casts the root.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textIni;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textBack,
      @NonNull TextView textIni) {
    this.rootView = rootView;
    this.textBack = textBack;
    this.textIni = textIni;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params taken from a parent; it appears on screen
    // only after a caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_ini;
      TextView textIni = ViewBindings.findChildViewById(rootView, id);
      if (textIni == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after both children were found.
      return new ContentMainBinding((ConstraintLayout) rootView, textBack, textIni);
    }
    // If text_back is missing, id still holds its value, so the message names text_back and
    // text_ini is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
