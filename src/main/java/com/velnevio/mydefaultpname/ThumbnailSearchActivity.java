package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.widget.GridView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.primraer2016.R;

import java.util.List;

/**
 * The first slides of the event's presentations as a grid of thumbnails; a tap opens the presentation.
 */
public class ThumbnailSearchActivity extends BaseActivity {

	boolean isPosterSearch = false;
	List results = null;
	/**
	 * Thumbnails are cached in memory and on disk, so scrolling back to one does not load it
	 * again.
	 */
	DisplayOptions thumbnailOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumbnail_search);
		PresentationManager manager = new PresentationManager(getApplicationContext(), getEventInfo());
		List<Presentation> presentations = manager.find(new QueryParams().addEquals("appEventID", getEventInfo().getEventId())
				.addNotEquals("slideCount", "0").setOrderBy("title COLLATE NOCASE"));
		manager.close();
		results = presentations;
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new ThumbnailSearchAdapter(this, results));
		grid.setOnItemClickListener(new ThumbnailSearchItemClickListener(this));
	}
}
