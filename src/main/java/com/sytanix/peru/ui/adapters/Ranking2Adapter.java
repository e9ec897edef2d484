/*
 * Shows a ranked list of RankingData in row_ranking rows, with the score chosen by campo.
 * "general" shows raw puntos, "dia" subtracts cerodia, and any other value subtracts cerosem; both
 * differences are clamped at zero. The first row is drawn bold with the reward image instead of a
 * profile photo, and a notifica line appears under a name only when the entry has one. ViewHolder
 * caches the views, and onBindViewHolder fills them by list position.
 */
package com.sytanix.peru.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytanix.peru.R;
import com.sytanix.peru.models.RankingData;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class Ranking2Adapter extends RecyclerView.Adapter<Ranking2Adapter.ViewHolder> {

    private final List<RankingData> list;
    private final Context context;

    private final String uidUser;
    /**
     * equals is called on campo for every bind, so it must not be null. Any value other than
     * "general" or "dia" takes the cerosem branch.
     */
    private final String campo;

    /**
     * Baselines subtracted from puntos: cerodia when campo is "dia", cerosem in the fallback
     * branch.
     */
    private final long cerosem;
    private final long cerodia;

    int emoji_gema = 0x1F48E;
    int emoji_dedo = 0x1F448;

    public Ranking2Adapter(List<RankingData> list, Context context, String uidUser, String campo, long cerosem, long cerodia) {
        this.list = list;
        this.context = context;
        this.uidUser = uidUser;
        this.campo = campo;
        this.cerosem = cerosem;
        this.cerodia = cerodia;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView index;
        TextView name;
        TextView notifica;
        TextView coins;
        ImageView circleImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            index = itemView.findViewById(R.id.index);
            name = itemView.findViewById(R.id.name);
            notifica = itemView.findViewById(R.id.notifica);
            coins = itemView.findViewById(R.id.coins);
            circleImageView = itemView.findViewById(R.id.imageView7);
        }
    }
        @NonNull
        @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ranking,
                parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final RankingData data = list.get(position);

        // The "#" prefix runs through place 9: position 8 shows "#9", position 9 shows "10.".
        if((position + 1) < 10)
            holder.index.setText("#" + (position + 1));
        else
            holder.index.setText((position + 1) +  ".");


        // Uses at most the first two words of usuario, each followed by a space. Without usuario
        // it stays empty.
        String name = "";
        if (data.getUsuario() != null) {
            String[] nombre = data.getUsuario().split(" ");

            for (int i = 0; i < nombre.length; i++) {
                name = name + nombre[i] + " ";

                if (i > 0)
                    break;
            }
        }

        // A null iduser shows "-". Otherwise the own row is "TÚ" plus emoji, and other rows use
        // nick or fall back to the short name.
        if (data.getIduser() != null) {
            if (uidUser.equals(data.getIduser())) {
                holder.name.setText("TÚ " + getEmoji(emoji_dedo));
            } else {

                if (data.getNick() != null) {
                    holder.name.setText(data.getNick());
                } else {
                    holder.name.setText(name);
                }
            }
        } else {
            holder.name.setText("-");
        }

        // Visibility is set in both branches, so a reused holder never shows an earlier row's
        // notice. GONE also removes the line's space.
        if (data.getNotifica() != null){
            holder.notifica.setVisibility(View.VISIBLE);
            holder.notifica.setText(data.getNotifica());
        } else {
            holder.notifica.setVisibility(View.GONE);
        }

        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        // A null puntos leaves coins cleared instead of another row's value.
        holder.coins.setText("");
        // Example with campo "dia", puntos 1500 and cerodia 1200: the row shows 300. With puntos
        // 1000 the difference -200 is clamped and 0 is shown.
        if (campo.equals("general")) {
            if (data.getPuntos() != null) {
                holder.coins.setText("" + decimalFormat.format(data.getPuntos()));
            }
        } else if (campo.equals("dia")) {
            if (data.getPuntos() != null) {
                long puntos = data.getPuntos() - cerodia;

                if (puntos < 0)
                    puntos = 0;

                holder.coins.setText("" + decimalFormat.format(puntos));
            }
        } else {
            if (data.getPuntos() != null) {
                long puntos = data.getPuntos() - cerosem;

                if (puntos < 0)
                    puntos = 0;

                holder.coins.setText("" + decimalFormat.format(puntos));
            }
        }

        // Bold is added to the first row; on the others the name, the one field row_ranking does
        // not make bold, is reset to normal, so a recycled first-row holder does not stay bold.
        if ((position + 1) == 1) {
            holder.index.setTypeface(holder.index.getTypeface(), Typeface.BOLD);
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.BOLD);
            holder.coins.setTypeface(holder.coins.getTypeface(), Typeface.BOLD);

            // The first place shows the reward image whatever its url_perfil.
            Glide.with(context)
                    .load(R.drawable.reward)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.circleImageView);
        } else {
            // A null typeface with NORMAL resets name to the default face as well as the normal
            // style.
            holder.name.setTypeface(null, Typeface.NORMAL);
            if (data.getUrl_perfil() != null) {
                Glide.with(context)
                        .load(data.getUrl_perfil())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.circleImageView);
            } else {
                Glide.with(context)
                        .load(R.drawable.avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.circleImageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Converts a Unicode code point to a String. Character.toChars yields two chars above 0xFFFF.
     */
    public String getEmoji(int uni) {
        return new String(Character.toChars(uni));
    }
}
