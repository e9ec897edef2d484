/*
 * Gives typed access to the 27 required views of the fragment_ranking layout under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which searches the tree for each id in
 * field order and stops at the first that is missing, throwing NullPointerException with that id's
 * resource name. The private constructor receives the views in the same order, and the binding
 * keeps them as final public fields for the life of the object. The binding stores references
 * only; state such as text or the checked radio button lives in the views.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sytanix.peru.R;

@SuppressWarnings("all")
public final class FragmentRankingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button canjear;

  /**
   * diario, general and semanal are RadioButtons, each looked up directly from the root; bind does
   * not check that they sit inside toggle.
   */
  @NonNull
  public final RadioButton diario;

  @NonNull
  public final Button ganadores;

  @NonNull
  public final RadioButton general;

  /**
   * imageIcon and listaVacia are LottieAnimationViews from the Lottie library, so the views with
   * these ids must be of that type, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imageIcon;

  @NonNull
  public final LinearLayout layoutRanking;

  /**
   * A ConstraintLayout somewhere below the root; views nested in it are still found directly by
   * bind, because the search covers the whole subtree.
   */
  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final LottieAnimationView listaVacia;

  @NonNull
  public final TextView msgUser;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ImageView; this class attaches no click behaviour to it or to any other view.
   */
  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Button reglas;

  @NonNull
  public final RadioButton semanal;

  /**
   * Each t-prefixed TextView and its text-prefixed counterpart, such as tGemas and textGemas, have
   * distinct ids and are looked up independently.
   */
  @NonNull
  public final TextView tGemas;

  @NonNull
  public final TextView tGemasBuy;

  @NonNull
  public final TextView tMiRecord;

  @NonNull
  public final TextView tPerfil;

  @NonNull
  public final TextView tPuntos;

  @NonNull
  public final TextView tPuntosSem;

  @NonNull
  public final TextView textGemas;

  @NonNull
  public final TextView textGemasBuy;

  @NonNull
  public final TextView textPuntos;

  @NonNull
  public final TextView textPuntosSem;

  @NonNull
  public final TextView textuser;

  /**
   * A RadioGroup; only the reference is stored, so which option is checked is read from the view
   * itself.
   */
  @NonNull
  public final RadioGroup toggle;

  @NonNull
  public final ImageView userPerfil;

  /**
   * Takes the root plus 27 views in field order. The call in bind must list them in the same
   * order: many neighbouring parameters share a type, so a swap would still compile but bind the
   * wrong views.
   */
  private FragmentRankingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button canjear, @NonNull RadioButton diario,
      @NonNull Button ganadores, @NonNull RadioButton general,
      @NonNull LottieAnimationView imageIcon, @NonNull LinearLayout layoutRanking,
      @NonNull ConstraintLayout layoutUser, @NonNull LottieAnimationView listaVacia,
      @NonNull TextView msgUser, @NonNull RecyclerView recyclerView, @NonNull ImageView refresh,
      @NonNull Button reglas, @NonNull RadioButton semanal, @NonNull TextView tGemas,
      @NonNull TextView tGemasBuy, @NonNull TextView tMiRecord, @NonNull TextView tPerfil,
      @NonNull TextView tPuntos, @NonNull TextView tPuntosSem, @NonNull TextView textGemas,
      @NonNull TextView textGemasBuy, @NonNull TextView textPuntos,
      @NonNull TextView textPuntosSem, @NonNull TextView textuser, @NonNull RadioGroup toggle,
      @NonNull ImageView userPerfil) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.canjear = canjear;
    this.diario = diario;
    this.ganadores = ganadores;
    this.general = general;
    this.imageIcon = imageIcon;
    this.layoutRanking = layoutRanking;
    this.layoutUser = layoutUser;
    this.listaVacia = listaVacia;
    this.msgUser = msgUser;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.reglas = reglas;
    this.semanal = semanal;
    this.tGemas = tGemas;
    this.tGemasBuy = tGemasBuy;
    this.tMiRecord = tMiRecord;
    this.tPerfil = tPerfil;
    this.tPuntos = tPuntos;
    this.tPuntosSem = tPuntosSem;
    this.textGemas = textGemas;
    this.textGemasBuy = textGemasBuy;
    this.textPuntos = textPuntos;
    this.textPuntosSem = textPuntosSem;
    this.textuser = textuser;
    this.toggle = toggle;
    this.userPerfil = userPerfil;
  }

  /**
   * Covariant return type, so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; the third argument false keeps the
    // inflater from attaching.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // First of 27 lookups; when several views are absent, only the first in this sequence is
      // reported.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.canjear;
      Button canjear = ViewBindings.findChildViewById(rootView, id);
      if (canjear == null) {
        break missingId;
      }

      id = R.id.diario;
      RadioButton diario = ViewBindings.findChildViewById(rootView, id);
      if (diario == null) {
        break missingId;
      }

      id = R.id.ganadores;
      Button ganadores = ViewBindings.findChildViewById(rootView, id);
      if (ganadores == null) {
        break missingId;
      }

      id = R.id.general;
      RadioButton general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.image_icon;
      // The type is inferred from the declared local, so the cast happens at this assignment; a
      // plain ImageView with this id would throw ClassCastException.
      LottieAnimationView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      LinearLayout layoutRanking = ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking == null) {
        break missingId;
      }

      id = R.id.layout_user;
      ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.lista_vacia;
      LottieAnimationView listaVacia = ViewBindings.findChildViewById(rootView, id);
      if (listaVacia == null) {
        break missingId;
      }

      id = R.id.msg_user;
      TextView msgUser = ViewBindings.findChildViewById(rootView, id);
      if (msgUser == null) {
        break missingId;
      }

      // Ids are resolved only within rootView, so a view with the same id in another inflated
      // layout has no effect on this lookup.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reglas;
      Button reglas = ViewBindings.findChildViewById(rootView, id);
      if (reglas == null) {
        break missingId;
      }

      id = R.id.semanal;
      RadioButton semanal = ViewBindings.findChildViewById(rootView, id);
      if (semanal == null) {
        break missingId;
      }

      id = R.id.tGemas;
      TextView tGemas = ViewBindings.findChildViewById(rootView, id);
      if (tGemas == null) {
        break missingId;
      }

      id = R.id.tGemasBuy;
      TextView tGemasBuy = ViewBindings.findChildViewById(rootView, id);
      if (tGemasBuy == null) {
        break missingId;
      }

      id = R.id.tMiRecord;
      TextView tMiRecord = ViewBindings.findChildViewById(rootView, id);
      if (tMiRecord == null) {
        break missingId;
      }

      id = R.id.tPerfil;
      TextView tPerfil = ViewBindings.findChildViewById(rootView, id);
      if (tPerfil == null) {
        break missingId;
      }

      id = R.id.tPuntos;
      TextView tPuntos = ViewBindings.findChildViewById(rootView, id);
      if (tPuntos == null) {
        break missingId;
      }

      id = R.id.tPuntosSem;
      TextView tPuntosSem = ViewBindings.findChildViewById(rootView, id);
      if (tPuntosSem == null) {
        break missingId;
      }

      id = R.id.textGemas;
      TextView textGemas = ViewBindings.findChildViewById(rootView, id);
      if (textGemas == null) {
        break missingId;
      }

      id = R.id.textGemasBuy;
      TextView textGemasBuy = ViewBindings.findChildViewById(rootView, id);
      if (textGemasBuy == null) {
        break missingId;
      }

      id = R.id.textPuntos;
      TextView textPuntos = ViewBindings.findChildViewById(rootView, id);
      if (textPuntos == null) {
        break missingId;
      }

      id = R.id.textPuntosSem;
      TextView textPuntosSem = ViewBindings.findChildViewById(rootView, id);
      if (textPuntosSem == null) {
        break missingId;
      }

      id = R.id.textuser;
      TextView textuser = ViewBindings.findChildViewById(rootView, id);
      if (textuser == null) {
        break missingId;
      }

      id = R.id.toggle;
      // If two descendants share this id, findChildViewById returns the one under the earlier
      // direct child of rootView.
      RadioGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.userPerfil;
      ImageView userPerfil = ViewBindings.findChildViewById(rootView, id);
      if (userPerfil == null) {
        break missingId;
      }

      // All 27 lookups succeeded; rootView is cast to LinearLayout, which throws
      // ClassCastException if the inflated root is of another type.
      return new FragmentRankingBinding((LinearLayout) rootView, adViewContainer, canjear, diario,
          ganadores, general, imageIcon, layoutRanking, layoutUser, listaVacia, msgUser, recyclerView,
          refresh, reglas, semanal, tGemas, tGemasBuy, tMiRecord, tPerfil, tPuntos, tPuntosSem,
          textGemas, textGemasBuy, textPuntos, textPuntosSem, textuser, toggle, userPerfil);
    }
    // For example, with every view present except toggle, id equals R.id.toggle here, and the
    // exception message ends with the resource name of toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
