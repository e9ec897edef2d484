/*
 * Holds the three views of a link row, found once when the row is created so each bind can set
 * image, title and visit count without searching again.
 */
package com.sytanix.peru.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytanix.peru.R;

/**
 * Row of layout_enlace_item: the link's image, its title band and its visit count.
 */
public class EnlaceViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgEnlace;
    public TextView txtTitulo, txtVisitas;

    /**
     * A missing id leaves its field null.
     */
    public EnlaceViewHolder(@NonNull View itemView) {
        super(itemView);
        imgEnlace = itemView.findViewById(R.id.imgEnlace);
        txtTitulo = itemView.findViewById(R.id.txtTitulo);
        txtVisitas = itemView.findViewById(R.id.txtVisitas);
    }
}
