package com.velnevio.mydefaultpname.utils;

/**
 * The names of the download types ("downloadTypeExtra"), for the logs.
 */
public final class DownloadTypeNames {

	private DownloadTypeNames() {
	}

	public static String getName(int type) {
		switch (type) {
			case 1: return "Presentations";
			case 2: return "Posters";
			case 3: return "Account";
			case 4: return "Attendees";
			case 5: return "Exhibitors";
			case 6: return "Event Info";
			case 7: return "Documents";
			case 8: return "Config";
			case 9: return "FAQ";
			case 21: return "Leaderboard";
			// Numbers without a name still log, for example "Download type 12".
			default: return "Download type " + type;
		}
	}
}
