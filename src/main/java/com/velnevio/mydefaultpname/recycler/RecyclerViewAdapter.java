/*
 * RecyclerView adapter that inflates one layout per row and fills it through four ItemBinders
 * taken from RecyclerAdapterBuilder: title text, bookmark image, thumbnail image and switch. Each
 * ViewHolder binds its fields with ButterKnife and forwards clicks to the adapter's
 * AdapterView.OnItemClickListener. The items list is the builder's own list, so getItemCount reads
 * its size at each call.
 */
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

import java.util.List;

public final class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
	private final LayoutInflater inflater;
	private List<T> items;
	private ItemBinder<T,? super TextView> titleBinder;
	private ItemBinder<T,? super ImageView> bookmarkBinder;
	private final ItemBinder<T,? super ImageView> thumbnailBinder;
	private final ItemBinder<T,? super Switch> switchBinder;
	private int layoutId;
	AdapterView.OnItemClickListener itemClickListener;

	/**
	 * Nothing taken from the builder is checked for null, so all four binders must be set before
	 * rows bind, and the listener before a row is clicked.
	 */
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
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// With attachToRoot false the RecyclerView attaches the row itself, and parent only
		// supplies layout params.
		View v = inflater.inflate(layoutId, parent, false);
		ViewHolder vh = new ViewHolder(v, this);
		return vh;
	}
	

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int position) {

		// Every binder runs for every row, so the layout must contain each view id the ViewHolder
		// binds with @Bind.
		final T item = items.get(position);
		titleBinder.bind(item, viewHolder.title);
		bookmarkBinder.bind(item, viewHolder.bookmarked);
		thumbnailBinder.bind(item, viewHolder.thumbnail);
		switchBinder.bind(item, viewHolder.compoundButton);

	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	
		@Bind(R.id.row_title_tv)
		public TextView title;
		@Bind(R.id.section_header_tv)
		public TextView sectionHeader;
		@Bind(R.id.row_thumbnail_iv)
		public ImageView thumbnail;
		@Bind(R.id.row_bookmarked_iv)
		public ImageView bookmarked;
		@Bind(R.id.row_subhead_tv)
		public TextView subhead;
		@Bind(R.id.row_second_subhead_tv)
		public TextView secondSubhead;
		@Bind(R.id.row_filesize_tv)
		public TextView filesize;
		@Bind(R.id.row_timestamp_tv)
		public TextView timestamp;
		@Bind(R.id.continuable)
		public TextView continuable;
		@Bind(R.id.position_tv)
		public TextView position;
		@Bind(R.id.row_switch)
		public Switch compoundButton;
	
		//Constructor is passed an instance of the parent adapter
		final RecyclerViewAdapter adapter;

		public ViewHolder(View v, RecyclerViewAdapter adapter) {
			super(v);
			this.adapter = adapter;
			// Fills the @Bind fields from v, which must hold every listed id, before any binder
			// touches them.
			ButterKnife.bind(this, v);
			v.setOnClickListener(this);
		}
	
		@Override
		public void onClick(View view) {
		
			// getAdapterPosition can return RecyclerView.NO_POSITION while the adapter is
			// changing, and the listener always gets null as its AdapterView.
			adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
		
		
		}
	}
}
