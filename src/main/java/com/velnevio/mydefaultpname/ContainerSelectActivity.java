package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppInfoDao;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the container's events; the one chosen is loaded and started.
 */
public class ContainerSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	List<AppInfo> apps = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_select);
		AppInfoDao dao = new AppInfoDao(this);
		// Lists all stored events.
		showApps(dao.find(new QueryParams()));
		dao.close();
	}

	/** Lists the events. */
	final void showApps(List<AppInfo> events) {
		// apps must match the list shown, since a tap's position indexes it.
		apps = events;
		List<String> names = new ArrayList<String>();
		for (AppInfo app : apps) {
			names.add(app.getEventName());
		}
		showList(names);
	}

	/** Shows the names in the list; a tap is handed to onItemClick. */
	final void showList(List<String> names) {
		ListView list = (ListView) findViewById(R.id.containerList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// Subclasses showing other names still receive the taps through onItemClick.
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ContainerLoadActivity.class);
		// The load screen starts the event with this ID.
		intent.putExtra("containerEventIdExtra", apps.get(position).getEventID());
		startActivity(intent);
		// Finishing keeps the list off the back stack.
		finish();
	}
}
