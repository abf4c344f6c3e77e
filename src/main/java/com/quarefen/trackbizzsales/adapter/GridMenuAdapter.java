/*
 * Supplies a grid with one tile per entry of names, each showing the drawable at the same index of
 * images. Tiles that the grid hands back to getView are reused rather than inflated again.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;

/** The home screen's tiles: an icon and a name each. */
public class GridMenuAdapter extends BaseAdapter {
    Context context;
    String[] names;
    int[] images;

    public GridMenuAdapter(Context context, String[] names, int[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so images needs at least as many entries, or getView
        // throws ArrayIndexOutOfBoundsException for the extra positions.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a fresh tile is inflated. A recycled one keeps its layout but has its icon and text
        // set again below, so it never shows an earlier position's content.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.grid_image)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.grid_text)).setText(names[position]);
        return view;
    }
}
