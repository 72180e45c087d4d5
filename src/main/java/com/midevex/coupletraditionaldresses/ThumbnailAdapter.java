/*
 * Binds a list of SampleData to fixed-size image cells whose size comes from the screen width
 * given at construction.
 */
package com.midevex.coupletraditionaldresses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

// shows each SampleData's drawable as a thumbnail sized from the screen
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    private final Context context;
    /**
     * Typed as Object but read only as SampleData, so any other element makes onBindViewHolder
     * throw a ClassCastException. The list is held, not copied, so callers must notify the adapter
     * after changing it.
     */
    private final ArrayList<Object> items;
    private final int thumbWidth;
    private final int thumbHeight;

    // every caller passes true for flag
    public ThumbnailAdapter(Context context, ArrayList<Object> items, int screenWidth, int screenHeight, boolean flag) {
        this.context = context;
        this.items = items;
        this.thumbWidth = screenWidth / 4;
        // Example: on a 1080 px wide screen, thumbWidth is 270 and thumbHeight is (int) 440.8 - 20
        // = 420.
        this.thumbHeight = (int) (screenWidth / 2.45f) - 20;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(thumbWidth, thumbHeight);
        params.setMargins(5, 5, 5, 5);
        image.setLayoutParams(params);
        // FIT_CENTER keeps the drawable's proportions inside the cell.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(((SampleData) items.get(position)).drawable);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
