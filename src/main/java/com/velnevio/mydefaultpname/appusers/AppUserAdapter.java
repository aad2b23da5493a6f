package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.adapters.ItemListAdapter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app users by name, with their position and organization, and their photos when the event shows them.
 */
public final class AppUserAdapter extends ItemListAdapter {

	private final DisplayOptions displayOptions;
	private final boolean showPhotos;

	public AppUserAdapter(Context context, List<AppUser> users, DisplayOptions displayOptions, Conference conference) {
		// Rows and the side index go by "Last, First", so users must come sorted that way.
		super(context, R.layout.app_user_row, users);
		this.displayOptions = displayOptions;
		// Photos are shown only when the event's config asks for them. With no config, none are
		// shown.
		this.showPhotos = conference.getConfig() != null && conference.getConfig().hasAppUserImages();
	}

	@Override
	protected String getLabel(Object item) {
		// Runs from the superclass constructor, so it uses only the item. A null name shows as
		// "null".
		return ((AppUser) item).getLastName() + ", " + ((AppUser) item).getFirstName();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		AppUser user = (AppUser) getItem(position);
		List<String> details = new ArrayList<String>();
		// Empty parts are left out. With only a position the line is "Position". With neither, it
		// is empty.
		for (String detail : new String[] { user.getPosition(), user.getOrganization() }) {
			if (!TextUtils.isEmpty(detail)) {
				details.add(detail);
			}
		}
		((TextView) row.findViewById(R.id.details)).setText(TextUtils.join(", ", details));
		ImageView photo = (ImageView) row.findViewById(R.id.photo);
		// Set on every call because rows are reused.
		photo.setVisibility(showPhotos ? View.VISIBLE : View.GONE);
		if (showPhotos) {
			ImageLoader.getInstance(getContext()).displayImage(photo, user.getPhoto(), displayOptions);
		}
		return row;
	}
}
