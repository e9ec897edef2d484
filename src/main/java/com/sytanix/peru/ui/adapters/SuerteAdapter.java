/*
 * Shows SuerteItem entries in row_podio rows of a RecyclerView, each with a display name, its
 * numsuerte value and a circle-cropped image. onCreateViewHolder inflates the layout, ViewHolder
 * caches its views, and onBindViewHolder fills name, coins and image by list position. The first
 * row shows the reward3 image, and the others show the profile photo or the bundled avatar. The
 * signed-in uid passed in marks the user's own row.
 */
package com.sytanix.peru.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.sytanix.peru.models.SuerteItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SuerteAdapter extends RecyclerView.Adapter<SuerteAdapter.ViewHolder> {

    private final List<SuerteItem> list;
    private final Context context;

    /**
     * Compared with each row's iduser to label the user's own row. equals is called on it, so it
     * must not be null.
     */
    private final String uidUser;

    int emoji_gema = 0x1F48E;
    int emoji_dedo = 0x1F448;

    public SuerteAdapter(List<SuerteItem> list, Context context, String uidUser) {
        this.list = list;
        this.context = context;
        this.uidUser = uidUser;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_podio,
                parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final SuerteItem item = list.get(position);

        // Takes the first two space-separated words of usuario, each followed by a space. A null
        // usuario leaves the name empty.
        String name = "";
        if (item.getUsuario() != null) {
            String[] nombre = item.getUsuario().split(" ");

            for (int i = 0; i < nombre.length; i++) {
                name = name + nombre[i] + " ";

                if (i > 0)
                    break;
            }
        }

        // There is no nick fallback here: rows other than the user's show the short name, and a
        // null iduser shows "-".
        if (item.getIduser() != null) {
            if (uidUser.equals(item.getIduser())) {
                holder.name.setText("TÚ " + getEmoji(emoji_dedo));
            } else {
                holder.name.setText(name);
            }
        } else {
            holder.name.setText("-");
        }

        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        // coins is written on every bind, so no earlier row's number remains on a reused holder.
        // Grouping follows the device locale.
        long puntos = item.getNumsuerte();

        holder.coins.setText("" + decimalFormat.format(puntos));

        // Position 0 always shows reward3, whatever its url_perfil.
        if ((position + 1) == 1) {
            Glide.with(context)
                    .load(R.drawable.reward3)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.circleImageView);
        } else {
            if (item.getUrl_perfil() != null) {
                Glide.with(context)
                        .load(item.getUrl_perfil())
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
     * Converts a Unicode code point to a String. Values above 0xFFFF become a two-char surrogate
     * pair.
     */
    public String getEmoji(int uni) {
        return new String(Character.toChars(uni));
    }
}
