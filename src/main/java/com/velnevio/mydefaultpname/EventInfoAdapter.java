/*
 * List adapter for the more-info screen. Each row shows its item's page label and loads the item's
 * icon through the activity's image loader as a drawable URI. Rows are recycled through a view
 * holder kept in the row's tag.
 */
package com.velnevio.mydefaultpname;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for formatting a list of more info items
 *
 */
final class EventInfoAdapter extends BaseAdapter {

	final EventInfoActivity activity;
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	ArrayList<EventInfoItem> items;
	String imageUrlPrefix = "drawable://";
	
	/**
	 * The raw list is cast to ArrayList. Passing any other List implementation throws
	 * ClassCastException here.
	 */
	public EventInfoAdapter(EventInfoActivity activity, List items){
		this.activity = activity;
		this.items = (ArrayList<EventInfoItem>) items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventInfoViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
 
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.more_info_row, parent, false);
            holder = new EventInfoViewHolder(this);
 
            holder.label = (TextView)convertView.findViewById(R.id.list_content);
            holder.icon = (ImageView)convertView.findViewById(R.id.list_icon);
 
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no new view lookups are
            // needed.
            holder = (EventInfoViewHolder)convertView.getTag();
        }

        holder.label.setText(items.get(position).pageData.getLabel());
        activity.imageLoader.displayImage(holder.icon, imageUrlPrefix + items.get(position).iconResId);
        
        return convertView;
	}
}
