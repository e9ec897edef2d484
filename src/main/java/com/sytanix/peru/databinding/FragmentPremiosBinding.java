/*
 * Binds the fragment_premios layout, whose RelativeLayout root must contain a TextView with id
 * text_mensaje. inflate builds the tree and calls bind, which returns the binding or throws
 * NullPointerException naming text_mensaje when it is absent.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

@SuppressWarnings("all")
public final class FragmentPremiosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only view looked up; the root holds no other required child.
   */
  @NonNull
  public final TextView textMensaje;

  private FragmentPremiosBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textMensaje) {
    this.rootView = rootView;
    this.textMensaje = textMensaje;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens in the branch below, and a null
    // parent there throws.
    View root = inflater.inflate(R.layout.fragment_premios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.text_mensaje;
      // A view of this id that is not a TextView makes the assignment throw ClassCastException.
      TextView textMensaje = ViewBindings.findChildViewById(rootView, id);
      if (textMensaje == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast.
      return new FragmentPremiosBinding((RelativeLayout) rootView, textMensaje);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
