/*
 * Binds the fragment_gemas layout. inflate creates the tree, and bind resolves seven required
 * views under a RelativeLayout root and wraps them, failing on the first one that is absent. All
 * fields are final and set once, so a binding always refers to the views of the single tree it was
 * built from.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

@SuppressWarnings("all")
public final class FragmentGemasBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; only this class sets it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button, so the view with id aplicar must be a Button or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Button aplicar;

  /**
   * buttonMas and buttonMin are typed as TextView, not Button, so only TextView methods are
   * available on them without a cast.
   */
  @NonNull
  public final TextView buttonMas;

  @NonNull
  public final TextView buttonMin;

  @NonNull
  public final LinearLayout layoutAplicar;

  @NonNull
  public final TextView textGemas;

  @NonNull
  public final TextView textMensaje;

  @NonNull
  public final TextView textPuntos;

  private FragmentGemasBinding(@NonNull RelativeLayout rootView, @NonNull Button aplicar,
      @NonNull TextView buttonMas, @NonNull TextView buttonMin,
      @NonNull LinearLayout layoutAplicar, @NonNull TextView textGemas,
      @NonNull TextView textMensaje, @NonNull TextView textPuntos) {
    this.rootView = rootView;
    this.aplicar = aplicar;
    this.buttonMas = buttonMas;
    this.buttonMin = buttonMin;
    this.layoutAplicar = layoutAplicar;
    this.textGemas = textGemas;
    this.textMensaje = textMensaje;
    this.textPuntos = textPuntos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGemasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGemasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gemas, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGemasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.aplicar;
      // Lookups run in field order, and the first null one sets the id that the exception reports.
      Button aplicar = ViewBindings.findChildViewById(rootView, id);
      if (aplicar == null) {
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

      id = R.id.layoutAplicar;
      LinearLayout layoutAplicar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAplicar == null) {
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

      id = R.id.text_puntos;
      TextView textPuntos = ViewBindings.findChildViewById(rootView, id);
      if (textPuntos == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the inflated root is of another
      // type.
      return new FragmentGemasBinding((RelativeLayout) rootView, aplicar, buttonMas, buttonMin,
          layoutAplicar, textGemas, textMensaje, textPuntos);
    }
    // getResourceName turns the numeric id into a readable name; it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
