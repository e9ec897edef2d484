/*
 * Holds thirteen views of the fragment_canje layout, whose root is a RelativeLayout: Buttons,
 * EditTexts, TextViews, a CheckBox and two LinearLayouts. Both inflate overloads create the tree
 * and pass its root to bind, which resolves every ID in the order of the constructor's parameters.
 * Binding stops at the first absent ID and throws with that resource name, so a returned holder
 * always has all thirteen references set.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

public final class FragmentCanjeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aplicar;

  @NonNull
  public final EditText beneficiado;

  /**
   * buttonMas and buttonMin are declared as TextView rather than Button, so callers see only
   * TextView methods on them.
   */
  @NonNull
  public final TextView buttonMas;

  @NonNull
  public final TextView buttonMin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView escoger;

  /**
   * layoutAplicar and layoutMensaje are LinearLayouts. If the layout's element type changes, these
   * declarations must change too, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutAplicar;

  @NonNull
  public final LinearLayout layoutMensaje;

  @NonNull
  public final EditText numero;

  @NonNull
  public final TextView textCanje;

  @NonNull
  public final TextView textGemas;

  @NonNull
  public final TextView textMensaje;

  @NonNull
  public final Button ultimo;

  private FragmentCanjeBinding(@NonNull RelativeLayout rootView, @NonNull Button aplicar,
      @NonNull EditText beneficiado, @NonNull TextView buttonMas, @NonNull TextView buttonMin,
      @NonNull CheckBox checkBox, @NonNull TextView escoger, @NonNull LinearLayout layoutAplicar,
      @NonNull LinearLayout layoutMensaje, @NonNull EditText numero, @NonNull TextView textCanje,
      @NonNull TextView textGemas, @NonNull TextView textMensaje, @NonNull Button ultimo) {
    this.rootView = rootView;
    this.aplicar = aplicar;
    this.beneficiado = beneficiado;
    this.buttonMas = buttonMas;
    this.buttonMin = buttonMin;
    this.checkBox = checkBox;
    this.escoger = escoger;
    this.layoutAplicar = layoutAplicar;
    this.layoutMensaje = layoutMensaje;
    this.numero = numero;
    this.textCanje = textCanje;
    this.textGemas = textGemas;
    this.textMensaje = textMensaje;
    this.ultimo = ultimo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanjeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanjeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the RelativeLayout
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_canje, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanjeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.aplicar;
      Button aplicar = ViewBindings.findChildViewById(rootView, id);
      if (aplicar == null) {
        break missingId;
      }

      id = R.id.beneficiado;
      EditText beneficiado = ViewBindings.findChildViewById(rootView, id);
      if (beneficiado == null) {
        break missingId;
      }

      id = R.id.buttonMas;
      TextView buttonMas = ViewBindings.findChildViewById(rootView, id);
      if (buttonMas == null) {
        break missingId;
      }

      id = R.id.buttonMin;
      TextView buttonMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonMin == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.escoger;
      TextView escoger = ViewBindings.findChildViewById(rootView, id);
      if (escoger == null) {
        break missingId;
      }

      // Resource IDs mix styles, layoutAplicar here and layout_mensaje next, yet both map to
      // camelCase fields.
      id = R.id.layoutAplicar;
      LinearLayout layoutAplicar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAplicar == null) {
        break missingId;
      }

      id = R.id.layout_mensaje;
      LinearLayout layoutMensaje = ViewBindings.findChildViewById(rootView, id);
      if (layoutMensaje == null) {
        break missingId;
      }

      id = R.id.numero;
      EditText numero = ViewBindings.findChildViewById(rootView, id);
      if (numero == null) {
        break missingId;
      }

      id = R.id.text_canje;
      TextView textCanje = ViewBindings.findChildViewById(rootView, id);
      if (textCanje == null) {
        break missingId;
      }

      id = R.id.text_gemas;
      TextView textGemas = ViewBindings.findChildViewById(rootView, id);
      if (textGemas == null) {
        break missingId;
      }

      id = R.id.text_mensaje;
      TextView textMensaje = ViewBindings.findChildViewById(rootView, id);
      if (textMensaje == null) {
        break missingId;
      }

      // ultimo is the thirteenth and last lookup; reaching the constructor below requires all
      // twelve earlier lookups to have succeeded.
      id = R.id.ultimo;
      Button ultimo = ViewBindings.findChildViewById(rootView, id);
      if (ultimo == null) {
        break missingId;
      }

      // The cast to RelativeLayout follows every lookup, so a wrong root type is reported only
      // after all children exist.
      return new FragmentCanjeBinding((RelativeLayout) rootView, aplicar, beneficiado, buttonMas,
          buttonMin, checkBox, escoger, layoutAplicar, layoutMensaje, numero, textCanje, textGemas,
          textMensaje, ultimo);
    }
    // For example, if numero is absent, aplicar through layout_mensaje were found, id holds
    // R.id.numero, and text_canje onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
