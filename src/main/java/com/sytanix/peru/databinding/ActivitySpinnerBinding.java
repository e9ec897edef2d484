/*
 * Binds the activity_spinner layout: it finds seven required views, among them the LuckyWheelView,
 * and exposes them as final fields. Both inflate forms pass the new root to bind. bind stops at
 * the first id it can't find and throws a NullPointerException naming it, so a returned binding is
 * always complete. The root is cast to RelativeLayout, so the layout's top element must be one.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;
import com.sytanix.peru.SpinWheel.LuckyWheelView;

/**
 * Holds typed references to the views of the activity_spinner layout; every field is set once in the
 * constructor and is never null.
 */
@SuppressWarnings("all")
public final class ActivitySpinnerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final Button spinBtn;

  @NonNull
  public final TextView textIntentos;

  @NonNull
  public final TextView textScore;

  /**
   * The custom wheel view; the layout must declare this class for the id, or the typed lookup
   * fails with a ClassCastException.
   */
  @NonNull
  public final LuckyWheelView wheelview;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivitySpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btBack,
      @NonNull ImageView imageView12, @NonNull Button spinBtn, @NonNull TextView textIntentos,
      @NonNull TextView textScore, @NonNull LuckyWheelView wheelview) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btBack = btBack;
    this.imageView12 = imageView12;
    this.spinBtn = spinBtn;
    this.textIntentos = textIntentos;
    this.textScore = textScore;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout's own root; attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_spinner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinnerBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id.
    int id;
    // When several views are missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.ad_view_container;
      // Searches the root's descendants but not the root itself.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.spin_btn;
      Button spinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinBtn == null) {
        break missingId;
      }

      id = R.id.text_intentos;
      TextView textIntentos = ViewBindings.findChildViewById(rootView, id);
      if (textIntentos == null) {
        break missingId;
      }

      id = R.id.text_score;
      TextView textScore = ViewBindings.findChildViewById(rootView, id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.wheelview;
      LuckyWheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // Succeeds only when the layout's root really is a RelativeLayout.
      return new ActivitySpinnerBinding((RelativeLayout) rootView, adViewContainer, btBack,
          imageView12, spinBtn, textIntentos, textScore, wheelview);
    }
    // The message uses the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
