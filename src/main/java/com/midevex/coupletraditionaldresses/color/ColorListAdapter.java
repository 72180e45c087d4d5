/*
 * Turns an array of colour codes into square tiles, one per code, sized from the screen width.
 */
package com.midevex.coupletraditionaldresses.color;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.midevex.coupletraditionaldresses.R;

// a colour tile per code; tile 0 is the custom-colour tile that opens the picker
public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String[] codes;
    private final int side;

    public ColorListAdapter(Context context, String[] codes, int screenWidth, int screenHeight) {
        this.context = context;
        this.codes = codes;
        // Example: a 1080 px wide screen gives 108 px tiles, with 4 px margins on each side.
        this.side = screenWidth / 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tile = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(side, side);
        params.setMargins(4, 4, 4, 4);
        tile.setLayoutParams(params);
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // codes[0] is never parsed, so whatever it holds only counts toward the tile count.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.color_picker);
        } else {
            // Color.parseColor throws IllegalArgumentException for a code it cannot read, so every
            // entry after the first must be a valid colour string.
            holder.itemView.setBackgroundColor(Color.parseColor(codes[position]));
        }
    }

    @Override
    public int getItemCount() {
        return codes.length;
    }
}
