package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Wraps a booth for list display purposes.
 */
public final class BoothListable implements Listable {

	final BoothData booth;
	private final Conference conference;

	public BoothListable(BoothData booth, Conference conference, int rowStyle) {
		this.booth = booth;
		this.conference = conference;
	}

	@Override
	public String getTitle() {
		return booth.getCompanyName();
	}

	@Override
	public boolean hasPretitle() {
		return StringUtils.isNotEmpty(booth.getCompanyBoothNumber());
	}

	@Override
	public String getPretitle() {
		// e.g. booth number 412 gives "Booth 412".
		return "Booth " + booth.getCompanyBoothNumber();
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(booth.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// Its own controller, opened on the application context and closed right after.
		BoothController controller = new BoothController(EventScribeApplication.getInstance(), conference);
		// The in-memory booth changes first, then the whole row is written.
		booth.toggleBookmark();
		controller.update(booth);
		controller.close();
	}

	// the universal search: the booths I visited

	@Override
	public boolean isVisitable() {
		return true;
	}

	@Override
	public boolean isVisited() {
		return StringUtils.isTrue(booth.getVisited());
	}

	@Override
	public void toggleVisited() {
		BoothController controller = new BoothController(EventScribeApplication.getInstance(), conference);
		// Same order as the bookmark: change the booth, then write the row.
		booth.toggleVisited();
		controller.update(booth);
		controller.close();
	}
}
