/*
 * Binds a ranked list of UsuarioItem to podium rows in a RecyclerView, each showing the place, a
 * display name, gemas_buy with a gem emoji and a circle-cropped avatar. onCreateViewHolder
 * inflates row_podium, ViewHolder caches the row's views, and onBindViewHolder fills them from the
 * list entry at the same position. The list is held by reference, so the caller notifies the
 * adapter after changing it. A long press copies the row's correo to the clipboard, but only when
 * the signed-in correo equals one fixed value.
 */
package com.sytanix.peru.ui.adapters;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.sytanix.peru.models.UsuarioItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PodiumAdapter extends RecyclerView.Adapter<PodiumAdapter.ViewHolder> {

    private final List<UsuarioItem> list;
    private final Context context;

    /**
     * Signed-in user's correo, used to spot the user's own row and to gate the long-press copy.
     * equals is called on it, so it must not be null.
     */
    private final String correo;

    int emoji_gema = 0x1F48E;
    int emoji_dedo = 0x1F448;

    public PodiumAdapter(List<UsuarioItem> list, Context context, String correo) {
        this.list = list;
        this.context = context;
        this.correo = correo;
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

        final UsuarioItem user = list.get(position);

        // Places 1 to 3 get a "#" prefix and later ones a trailing dot: position 0 shows "#1",
        // position 3 shows "4.".
        if((position + 1) <= 3)
            holder.index.setText("#" + (position + 1));
        else
            holder.index.setText((position + 1) +  ".");

        // Keeps at most the first two space-separated words of nombre, each followed by a space:
        // "Ana María López" gives "Ana María ". A null nombre leaves it empty.
        String name = "";
        if (user.getNombre() != null) {
            String[] nombre = user.getNombre().split(" ");

            for (int i = 0; i < nombre.length; i++) {
                name = name + nombre[i] + " ";

                if (i > 0)
                    break;
            }
        }

        // A null correo shows "-". The user's own row shows "TÚ" plus the pointing emoji, and
        // other rows prefer nick over the short name.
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



        // Uses the device locale's grouping, so 12500 appears as "12,500" or "12.500".
        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault());

        // When gemas_buy is null the text is cleared, so a recycled row does not keep the previous
        // user's value.
        if (user.getGemas_buy() != null) {
            holder.coins.setText(decimalFormat.format(user.getGemas_buy()) + getEmoji(emoji_gema));
        } else {
            holder.coins.setText("");
        }

        // Both branches load into the image view, so a recycled holder never keeps an earlier
        // photo. A null url_perfil falls back to the bundled avatar.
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

        // A new listener is set on each bind and replaces the previous row's, so it captures this
        // row's user. Returning false leaves the long press unconsumed.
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
     * Character.toChars gives two chars (a surrogate pair) for code points above 0xFFFF, which
     * both emoji constants are.
     */
    public String getEmoji(int uni) {
        return new String(Character.toChars(uni));
    }
}
