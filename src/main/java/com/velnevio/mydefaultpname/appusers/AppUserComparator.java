package com.velnevio.mydefaultpname.appusers;

import java.util.Comparator;

/**
 * App users by last name, then first name, whatever their case.
 */
public final class AppUserComparator implements Comparator<AppUser> {

	@Override
	public int compare(AppUser a, AppUser b) {
		int byLastName = a.getLastName().compareToIgnoreCase(b.getLastName());
		return byLastName != 0 ? byLastName : a.getFirstName().compareToIgnoreCase(b.getFirstName());
	}
}
