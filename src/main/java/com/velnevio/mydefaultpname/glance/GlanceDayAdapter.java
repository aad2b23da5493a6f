/*
 * Feeds a RecyclerView one row per day label, inflating the glance day item layout and binding the
 * label text to it. Each row holder gets the adapter and a single text color, so every row shares
 * that color and a tapped row can read the adapter's click listener at that moment.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velnevio.primraer2016.R;

import java.util.List;

public final class GlanceDayAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so GlanceDayViewHolder can read it at click time; while it is null, taps on
     * rows do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;

    private List<String> days;
    private int textColor;

    @Override
    public final int getItemCount() {
        return this.days.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((GlanceDayViewHolder) viewHolder).setDay(this.days.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GlanceDayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.glance_day_item, viewGroup, false), this, this.textColor);
    }

    public GlanceDayAdapter(List<String> days, int textColor) {
        this.days = days;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
