/*
 * Binds each CategoryModel to an item_category tile and starts a screen when it is tapped.
 * Resources are found by name at bind time through getIdentifier, which returns 0 when no resource
 * has that name. The target screen is chosen from the model's id when the tile is tapped, and ids
 * other than "1" and "2" do nothing.
 */
package com.sytanix.peru.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytanix.peru.LucklyActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.SpinnerActivity;
import com.sytanix.peru.models.CategoryModel;

import java.util.List;

/**
 * Tiles of the games menu; the list is kept by reference. A tile shows the drawable named by its
 * image and, as caption, the string of the same name; id "1" opens the wheel, "2" the luck number.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<CategoryModel> list;

    public CategoryAdapter(Context context, List<CategoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; attach is false because RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryModel category = list.get(position);
        String pkg = context.getPackageName();
        holder.image.setImageResource(context.getResources().getIdentifier(category.getImage(), "drawable", pkg));
        int caption = context.getResources().getIdentifier(category.getImage(), "string", pkg);
        // The model's name wins unless it is empty and a string resource named like the image
        // exists. Example: name "" and image "wheel", with a string named wheel, show that string;
        // name "Wheel" is shown as is.
        holder.name.setText(category.getName().isEmpty() && caption != 0 ? context.getString(caption) : category.getName());
        // A new listener on each bind captures this position's model, so a recycled holder never
        // keeps an earlier tile's target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Class<?> screen = null;
                if (category.getId().equals("1")) {
                    screen = SpinnerActivity.class;
                } else if (category.getId().equals("2")) {
                    screen = LucklyActivity.class;
                }
                if (screen != null) {
                    context.startActivity(new Intent(context, screen));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the two views once per holder, so binding only sets their data.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
