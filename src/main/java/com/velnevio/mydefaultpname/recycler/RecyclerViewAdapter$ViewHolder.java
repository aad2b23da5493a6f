package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

public class RecyclerViewAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	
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

	public RecyclerViewAdapter$ViewHolder(View v, RecyclerViewAdapter adapter) {
		super(v);
		this.adapter = adapter;
		ButterKnife.bind(this, v);
		v.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		
		adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
		
		
	}



}
