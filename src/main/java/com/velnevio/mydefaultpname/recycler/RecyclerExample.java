/*
 * Activity that loads the current event's shared users through AppUserDao and shows them in a
 * RecyclerView, with a row adapter wrapped by a sectioned adapter that adds coloured headers. All
 * setup runs in onCreate: it builds the query, loads users, builds the row adapter from
 * RecyclerAdapterBuilder, and filters sections against the user count before handing them to the
 * sectioned adapter. The DAO opened in onCreate is closed in onDestroy.
 */
package com.velnevio.mydefaultpname.recycler;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecyclerExample extends BaseActivity {
	SectionedRecyclerAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recycler_example);
		
		userLoader = new AppUserDao(getApplicationContext(), getEventInfo());
		recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
		recyclerView.setHasFixedSize(true);
		
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		

        List<Integer> mDataArray = new ArrayList<Integer>(10);
        mDataArray.add(7);
        mDataArray.add(1);
        // Headers "A", "B", "B" are placed at raw positions 0, 2 and 3.
        List<Section> sections = new ArrayList<Section>(10);
        sections.add(new Section(0, "A"));
        sections.add(new Section(2, "B"));

        sections.add(new Section(3, "B"));
        
        

        ItemBinder<AppUser, TextView> textBinder = new AppUserBinder();
        
        
        RecyclerAdapterBuilder<AppUser> builder = new RecyclerAdapterBuilder<AppUser>();
        
        // Matches the event's id, non-empty first and last names and shareStatus "1", ordered by
        // last name ignoring case.
        QueryParams q = new QueryParams();
    	q.addEquals("appEventID", getEventInfo().getEventId());
    	
    	q.setOrderBy("lastName COLLATE NOCASE");
    	q.addNotEquals("lastName", "");
    	q.addNotEquals("firstName", "");
    	
    	
    	
    	
    	q.addEquals("shareStatus", "1");
    	
    	users = userLoader.find(q);

        builder.items = users;
        builder.textBinder = textBinder;
        builder.itemClickListener = new PositionToastListener(this);
        adapter = new SectionedRecyclerAdapter(
                this, R.layout.list_header_dark, builder.create(this), Color.RED, Color.GREEN);
        
        // Drops any section whose rawPosition is greater than the user count, and a section
        // exactly at the count stays. With 2 users, sections at 0 and 2 remain and the one at 3
        // goes.
        sections.removeIf(section -> section.rawPosition > users.size());
        adapter.setSections(sections);
        recyclerView.setAdapter(adapter);
        

        // Collections.sort is stable and this comparator calls every pair equal, so the query's
        // last-name order is kept.
        Collections.sort(users, new NoOpComparator());
	}
	
	
	private final class NoOpComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            return 0;
        }
    }
	
	
	
	
	
	
	
	
	
    private List<AppUser> users;
    private AppUserDao userLoader;
    
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

	@Override
	protected final void loadContent() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the DAO opened in onCreate.
		userLoader.close();
	}

}
