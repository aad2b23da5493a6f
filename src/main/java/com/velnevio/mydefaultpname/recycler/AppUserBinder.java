/*
 * Shows an AppUser in a TextView as first name, one space, then last name; the second hook has no
 * work to do.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.AppUser;

public final class AppUserBinder implements ItemBinder<AppUser, TextView> {

  @Override public final void bind(AppUser appUser, TextView textView) {
    // A null first or last name appears as the text null, because string concatenation converts it
    // that way.
    textView.setText(appUser.getFirstName() + " " + appUser.getLastName());
  }

  @Override public final  void bound(TextView textView) {
    //nothing to unbind and free up
  }
}
