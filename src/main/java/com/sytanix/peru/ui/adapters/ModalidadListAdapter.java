/*
 * Shows ModalidadItem entries in an ArrayAdapter-backed list, each row holding the item's nombre
 * as text and its logo loaded by Glide. The constructor keeps the same list it hands to the
 * superclass, so getView reads rows from the list the adapter counts.
 */
package com.sytanix.peru.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.sytanix.peru.R;
import com.sytanix.peru.models.ModalidadItem;

import java.util.List;

public class ModalidadListAdapter extends ArrayAdapter<ModalidadItem> {
    private final Context context;
    private final List<ModalidadItem> modalidadList;

    public ModalidadListAdapter(Context context, int resource, List<ModalidadItem> objects) {
        super(context, resource, objects);
        modalidadList = objects;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is never used, so each row is
        // rebuilt. Passing false for attach leaves adding the view to the list itself.
        View view = layoutInflater.inflate(R.layout.item_assignment_dialog_list_layout, parent, false);

        ImageView imageViewProfile = view.findViewById(R.id.iv_user_profile_image);
        TextView textViewName = view.findViewById(R.id.tv_user_name);

        ModalidadItem modalidad = modalidadList.get(position);
        textViewName.setText(modalidad.getNombre());

        Glide.with(context)
                .load(modalidad.getLogo())
                .into(imageViewProfile);


        return view;

    }
}
