/*
 * Holds one day row: it sets the row's text color once, binds the day label on each bind, and
 * handles taps on the whole row view.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

public final class GlanceDayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private GlanceDayAdapter adapter;
    private TextView dayText;

    public GlanceDayViewHolder(View view, GlanceDayAdapter glanceDayAdapter, int textColor) {
        super(view);
        view.setOnClickListener(this);
        this.adapter = glanceDayAdapter;
        this.dayText = (TextView) view.findViewById(R.id.glance_day);
        this.dayText.setTextColor(textColor);
    }

    public final void setDay(String day) {
        this.dayText.setText(day);
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.itemClickListener != null) {
            // Passes null as the AdapterView and the holder's current adapter position, which
            // RecyclerView reports as NO_POSITION (-1) while the row is being removed.
            this.adapter.itemClickListener.onItemClick(null, view, getAdapterPosition(), getItemId());
        }
    }
}
