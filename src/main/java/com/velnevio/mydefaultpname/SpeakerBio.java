package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.menu.MenuIconManager;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDataManager;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * A speaker's bio (extra presenterID): name, organisation, photo and bio, a bookmark icon, and the speaker's
 * presentations, each opening its screen. Without a speaker it lists the event's speakers, each opening their bio.
 */
public class SpeakerBio extends ListSearchActivity {

	PresenterData speaker = null;
	private PresentationManager presentationManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened in both modes, as the search uses its query builder for a speaker's
		// presentations; closed in onDestroy.
		presentationManager = new PresentationManager(getApplicationContext(), getEventInfo());
		String id = getIntent().getStringExtra("presenterID");
		if (id != null) {
			PresenterDataManager presenters = new PresenterDataManager(getApplicationContext(), getEventInfo());
			// Matched on both the event and the presenter id.
			speaker = presenters.findFirst(new QueryParams().addEquals("appEventID", getEventInfo().getEventId()).addEquals("presenterID", id));
			presenters.close();
			// The title reads "First Last, Cred"; the comma and credentials appear only when there
			// are credentials.
			View header = getLayoutInflater().inflate(R.layout.speaker_bio, getListView(), false);
			((TextView) header.findViewById(R.id.row_title_tv)).setText(speaker.getFn() + " " + speaker.getLn()
					+ (StringUtils.isNotEmpty(speaker.getCred()) ? ", " + speaker.getCred() : ""));
			((TextView) header.findViewById(R.id.row_subhead_tv)).setText(speaker.getOrg());
			((TextView) header.findViewById(R.id.bio_tv)).setText(speaker.getBio());
			imageLoader.displayImage((ImageView) header.findViewById(R.id.row_icon_iv), speaker.getPhoto());
			((LinearLayout) header.findViewById(R.id.footer_icons)).addView(MenuIconManager.getInstance().createIcon("1",
					new ActionMenuBuilder(this).with(new SpeakerBioBookmarkHandler(this))));
			// Not selectable; added in onCreate, before publishResults sets an adapter. It takes
			// list position 0.
			getListView().addHeaderView(header, null, false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// getItemAtPosition accounts for the header row, so a tap maps to the right item.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Presentation) {
			NavigationHelper.showPresentation(this, ((Presentation) item).getId());
		} else {
			NavigationHelper.openPresenter(this, ((PresenterData) item).getId());
		}
	}

	@Override
	public List filterItems(CharSequence text) {
		try {
			// Null text searches "%%", matching every row. The text is a bound argument, but % and
			// _ in it still act as wildcards.
			SelectArg like = new SelectArg("%" + (text == null ? "" : text) + "%");
			// No speaker: the event's speakers whose last name matches, sorted by last name
			// regardless of case.
			if (speaker == null) {
				Dao<PresenterData, String> dao = databaseHelper.getDaoFor(PresenterData.class);
				return dao.queryBuilder().orderByRaw("presenterLastName COLLATE NOCASE").where()
						.eq("appEventID", getEventInfo().getEventId()).and().like("presenterLastName", like).query();
			}
			Dao<ScheduleData, Integer> schedule = databaseHelper.getDaoFor(ScheduleData.class);
			// Subquery of the presentation ids this speaker is scheduled for.
			QueryBuilder<ScheduleData, Integer> ids = schedule.queryBuilder().selectColumns("SchedulePresentationID");
			ids.where().eq("SchedulePresenterID", speaker.getId());
			// startUNIX is cast so it sorts by value, 900 before 1000, rather than as text.
			return presentationManager.queryBuilder().orderByRaw("CAST(startUNIX AS INTEGER)").where().in("id", ids)
					.and().like("title", like).query();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// On a database error the results are null after logging.
			return null;
		}
	}

	@Override
	public void publishResults(List results) {
		setListAdapter(speaker != null ? new PresentationSearchActivity.PresentationAdapter(this, results,
				new PresentationTitleNumberDisplay(getConfig().getPresNumberFormat(), getConfig().hasPresentationNumbers()))
				: new SpeakerAdapter(this, results));
	}

	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presentationManager.close();
	}

	/** A speaker a row: name, then organisation. */
	static final class SpeakerAdapter extends ArrayAdapter<PresenterData> {

		SpeakerAdapter(Context context, List<PresenterData> speakers) {
			super(context, android.R.layout.simple_list_item_2, android.R.id.text1, speakers);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			PresenterData p = getItem(position);
			((TextView) row.findViewById(android.R.id.text1)).setText(p.getFn() + " " + p.getLn());
			((TextView) row.findViewById(android.R.id.text2)).setText(p.getOrg());
			return row;
		}
	}
}
