/*
 * Adapts the speaker on a bio screen to the bookmark menu. Toggling passes the opposite of the
 * speaker's current bookmarked state.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.menu.BookmarkMenuActions;

final class SpeakerBioBookmarkHandler implements BookmarkMenuActions {
	final SpeakerBio bio;
	SpeakerBioBookmarkHandler(SpeakerBio bio) {
		this.bio = bio;
	}
	@Override
	public final void toggleBookmark() {
		bio.speaker.toggleBookmark(!bio.speaker.isBookmarked());
	}
	@Override
	public final boolean isBookmarked() {
		return bio.speaker.isBookmarked();
	}
}
