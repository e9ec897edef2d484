/*
 * Shows a ranked list of UsuarioItem in row_ranking rows, with the score chosen by campo. "puntos"
 * shows the total, "puntos_dia" shows puntos_dia minus cerodia, and any other value shows
 * puntos_sem minus cerosem, clamped at zero. The first row is bold with the reward image. A
 * notifica line appears only when set. A long press copies a row's correo to the clipboard only
 * for one fixed signed-in correo. onCreateViewHolder, ViewHolder and onBindViewHolder fill rows by
 * list position from the caller's list.
 */
package com.sytanix.peru.ui.adapters;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.sytanix.peru.models.UsuarioItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

    private final List<UsuarioItem> list;
    private final Context context;

    /**
     * Signed-in correo, matched against each row's correo for the "TÚ" label and against a fixed
     * value for the copy. equals is called on it, so it must not be null.
     */
    private final String correo;
    /**
     * Names the field to display: "puntos", "puntos_dia", or anything else, which reads
     * puntos_sem. It must not be null.
     */
    private final String campo;

    /**
     * Baselines subtracted from the period fields: cerosem from puntos_sem and cerodia from
     * puntos_dia. The total "puntos" is shown without a baseline.
     */
    private final long cerosem;
    private final long cerodia;

    int emoji_gema = 0x1F48E;
    int emoji_dedo = 0x1F448;

    public RankingAdapter(List<UsuarioItem> list, Context context, String correo, String campo, long cerosem, long cerodia) {
        this.list = list;
        this.context = context;
        this.correo = correo;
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

        final UsuarioItem user = list.get(position);

        // Places 1 to 9 use "#": position 0 shows "#1", position 9 shows "10.".
        if((position + 1) < 10)
            holder.index.setText("#" + (position + 1));
        else
            holder.index.setText((position + 1) +  ".");


        // The short name keeps at most two words of nombre with trailing spaces, for example "Luis
        // Alberto Ruiz" gives "Luis Alberto ". A null nombre leaves it empty.
        String name = "";
        if (user.getNombre() != null) {
            String[] nombre = user.getNombre().split(" ");

            for (int i = 0; i < nombre.length; i++) {
                name = name + nombre[i] + " ";

                if (i > 0)
                    break;
            }
        }

        // The own row is found by correo. A missing correo shows "-", and others prefer nick over
        // the short name.
        if (user.getCorreo() != null) {
            if (correo.equals(user.getCorreo())) {
                holder.name.setText("TÚ " + getEmoji(emoji_dedo));
            } else {

                if (user.getNick() != null) {
                    holder.name.setText(user.getNick());
                } else {
                    holder.name.setText(name);
                }
            }
        } else {
            holder.name.setText("-");
        }

        // Visibility is set both ways, so a reused holder never shows another row's notice. GONE
        // removes the line's space.
        if (user.getNotifica() != null){
            holder.notifica.setVisibility(View.VISIBLE);
            holder.notifica.setText(user.getNotifica());
        } else {
            holder.notifica.setVisibility(View.GONE);
        }

        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        // Each branch only checks its own field; when that field is null, coins stays cleared.
        holder.coins.setText("");
        // Example for any other campo, with puntos_sem 800 and cerosem 950: 800 − 950 = −150 is
        // clamped, so 0 is shown. With puntos_dia 2000 and cerodia 1750 under "puntos_dia", 250 is
        // shown.
        if (campo.equals("puntos")) {
            if (user.getPuntos() != null) {
                holder.coins.setText("" + decimalFormat.format(user.getPuntos()));
            }
        } else if (campo.equals("puntos_dia")) {
            if (user.getPuntos_dia() != null) {
                long puntos = user.getPuntos_dia() - cerodia;

                if (puntos < 0)
                    puntos = 0;

                holder.coins.setText("" + decimalFormat.format(puntos));
            }
        } else {
            if (user.getPuntos_sem() != null) {
                long puntos = user.getPuntos_sem() - cerosem;

                if (puntos < 0)
                    puntos = 0;

                holder.coins.setText("" + decimalFormat.format(puntos));
            }
        }

        // Bold is applied to the first row; on the others the name, the one field row_ranking
        // does not make bold, is reset to normal, so bold does not carry over to a reused holder.
        if ((position + 1) == 1) {
            holder.index.setTypeface(holder.index.getTypeface(), Typeface.BOLD);
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.BOLD);
            holder.coins.setTypeface(holder.coins.getTypeface(), Typeface.BOLD);

            // The top place always shows the reward image instead of the user's photo.
            Glide.with(context)
                    .load(R.drawable.reward)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.circleImageView);

        } else {
            // With null and NORMAL, name goes back to the default face as well as the normal
            // style.
            holder.name.setTypeface(null, Typeface.NORMAL);
            if (user.getUrl_perfil() != null) {
                Glide.with(context)
                        .load(user.getUrl_perfil())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.circleImageView);
            } else {
                Glide.with(context)
                        .load(R.drawable.avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.circleImageView);
            }
        }

        // The listener is replaced on each bind so it copies this row's correo. Returning false
        // leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (correo.equals("admin@example.com")) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", user.getCorreo());
                    clipboard.setPrimaryClip(clip);
                }

                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Character.toChars gives a surrogate pair for code points above 0xFFFF, so the String holds
     * two chars.
     */
    public String getEmoji(int uni) {
        return new String(Character.toChars(uni));
    }
}
