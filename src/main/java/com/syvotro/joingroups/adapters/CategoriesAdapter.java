/*
 * Shows category tiles in a RecyclerView, each with an image fetched by Picasso from a URL and a
 * title, and opens Click_On_Categories when a tile is tapped. The constructor's two lists are read
 * in parallel by position, and imageUrls sets the item count.
 */
package com.syvotro.joingroups.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.joingroups.Whatsapp.Click_On_Categories;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import siga.videostatus.joinactivegroups.R;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
    private Context context;
    private ArrayList<String> imageUrls, titles;


    public CategoriesAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> titles) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // Because the count comes from imageUrls, titles must have at least as many entries or
        // binding throws.
        return imageUrls.size();
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Picasso loads the image asynchronously into the reused ImageView, so a recycled holder
        // shows the image for its new position.
        Picasso.get().load(imageUrls.get(position)).into(holder.categoryImage);
        holder.categoryTitle.setText(titles.get(position));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.categories_item, parent, false);
        return new CategoryViewHolder(v);
    }
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView categoryImage;
        TextView categoryTitle;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.categories_image);
            categoryTitle = itemView.findViewById(R.id.textview);




            // The listener is attached once per holder and looks up the position at click time, so
            // a recycled holder opens the category it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is keyed "position" but carries the category title string, not an
                    // index.
                    context.startActivity(new Intent(context, Click_On_Categories.class).putExtra("position", titles.get(getAdapterPosition())));
                }
            });
        }
    }

}
