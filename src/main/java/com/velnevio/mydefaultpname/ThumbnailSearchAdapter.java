/*
 * Grid adapter for thumbnail search results. Each cell is a recycled or newly inflated thumbnail
 * image view. The activity's image loader fills it from the item's thumbnail URL using the
 * activity's thumbnail options. An item's position also serves as its id.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnevio.mydefaultpname.interfaces.ThumbnailProvider;
import com.velnevio.primraer2016.R;
import com.velnevio.views.ThumbnailSearchImageView;

import java.util.List;

/**
 * Adapter for formatting a list of thumbnail images in a GridView.
 *
 */
final class ThumbnailSearchAdapter extends BaseAdapter  {

	final ThumbnailSearchActivity activity;
    List<? extends ThumbnailProvider> items = null;
    LayoutInflater inflater = null;
 
    /**
     * The raw list is stored without a type check. A list holding objects that are not
     * ThumbnailProvider throws ClassCastException only when a cell is drawn.
     */
    public ThumbnailSearchAdapter(ThumbnailSearchActivity activity, List items) {
    	this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
 
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailSearchImageView imageView;
        if (convertView == null) {
            imageView = (ThumbnailSearchImageView)this.inflater.inflate(R.layout.thumbnail_search_image, parent, false);
        } else {
            imageView = (ThumbnailSearchImageView)convertView;
        }

        // Every provider is asked for its thumbnail with the same argument, "1".
        String uri = items.get(position).getThumbnailURL("1");
        
        activity.imageLoader.displayImage(imageView, uri, activity.thumbnailOptions);
        return imageView;
    }
 
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
