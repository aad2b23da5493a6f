package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

public final class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter$ViewHolder> {
	private final LayoutInflater inflater;
	private List<T> items;
	private ItemBinder<T,? super TextView> titleBinder;
	private ItemBinder<T,? super ImageView> bookmarkBinder;
	private final ItemBinder<T,? super ImageView> thumbnailBinder;
	private final ItemBinder<T,? super Switch> switchBinder;
	private int layoutId;
	AdapterView.OnItemClickListener itemClickListener;

	RecyclerViewAdapter(Context context, RecyclerAdapterBuilder<T> builder) {
		this.items = builder.items;
		this.titleBinder = builder.textBinder;
		this.itemClickListener = builder.itemClickListener;
		this.layoutId = builder.layoutId;
		this.bookmarkBinder = builder.imageBinder;
		this.thumbnailBinder = builder.secondImageBinder;
		this.switchBinder = builder.switchBinder;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}
	
	@Override
	public final RecyclerViewAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = inflater.inflate(layoutId, parent, false);
		RecyclerViewAdapter$ViewHolder vh = new RecyclerViewAdapter$ViewHolder(v, this);
		return vh;
	}
	

	@Override
	public final void onBindViewHolder(RecyclerViewAdapter$ViewHolder viewHolder, int position) {

		final T item = items.get(position);
		titleBinder.bind(item, viewHolder.title);
		bookmarkBinder.bind(item, viewHolder.bookmarked);
		thumbnailBinder.bind(item, viewHolder.thumbnail);
		switchBinder.bind(item, viewHolder.compoundButton);

	}

	

}
