/*
 * Shows a ranked list of RankingData in row_podium rows of a RecyclerView. ViewHolder caches the
 * index, name, coins and avatar views, and onBindViewHolder fills them from the list entry at the
 * same position. The adapter holds the caller's list by reference, so changes to it need a notify
 * call before they appear.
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
import com.sytanix.peru.models.RankingData;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Same podium row as PodiumAdapter, but fed by RankingData: iduser is compared with uidUser, and
 * puntos are shown in place of gems.
 */
public class PodiumRankAdapter extends RecyclerView.Adapter<PodiumRankAdapter.ViewHolder> {

    private final List<RankingData> list;
    private final Context context;

    /**
     * Fixed for the adapter's lifetime, so a different signed-in user needs a new adapter.
     */
    private final String uidUser;

    int emoji_gema = 0x1F48E;
    int emoji_dedo = 0x1F448;

    public PodiumRankAdapter(List<RankingData> list, Context context, String uidUser) {
        this.list = list;
        this.context = context;
        this.uidUser = uidUser;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView index;
        TextView name;
        TextView coins;
        ImageView circleImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            index = itemView.findViewById(R.id.index);
            name = itemView.findViewById(R.id.name);
            coins = itemView.findViewById(R.id.coins);
            circleImageView = itemView.findViewById(R.id.imageView7);
        }
    }
        @NonNull
        @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_podium,
                parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final RankingData data = list.get(position);

        // Only places 1 to 3 get the "#" prefix: position 2 shows "#3", position 3 shows "4.".
        if((position + 1) <= 3)
            holder.index.setText("#" + (position + 1));
        else
            holder.index.setText((position + 1) +  ".");

        // The short name is the first two space-separated words of usuario, each followed by a
        // space. It stays empty when usuario is null.
        String name = "";
        if (data.getUsuario() != null) {
            String[] nombre = data.getUsuario().split(" ");

            for (int i = 0; i < nombre.length; i++) {
                name = name + nombre[i] + " ";

                if (i > 0)
                    break;
            }
        }

        // Ownership is decided by comparing iduser with uidUser, the signed-in user's uid, which
        // must not be null.
        if (data.getIduser() != null) {
            if (uidUser.equals(data.getIduser())) {
                holder.name.setText("TÚ " + getEmoji(emoji_dedo));
            } else {
                // Other rows prefer nick. The fallback short name can be empty, which leaves the
                // name blank rather than showing "-".
                if (data.getNick() != null) {
                    holder.name.setText(data.getNick());
                } else {
                    holder.name.setText(name);
                }
            }
        } else {
            holder.name.setText("-");
        }

        // Locale-aware grouping, so 4200 shows as "4,200" or "4.200" depending on the device.
        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        // A null puntos clears the coins text, so no other row's value stays on this holder.
        if (data.getPuntos() != null) {
            holder.coins.setText(decimalFormat.format(data.getPuntos()) + getEmoji(emoji_gema));
        } else {
            holder.coins.setText("");
        }

        // Every bind loads an image, either the profile URL or the bundled avatar, so no earlier
        // row's photo remains.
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Turns a code point into a String through Character.toChars, which gives a surrogate pair for
     * values above 0xFFFF.
     */
    public String getEmoji(int uni) {
        return new String(Character.toChars(uni));
    }
}
