package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/** The photo options: [delete the photo,] take one with the camera, choose one from the library. */
final class PhotoOptionClickListener implements DialogInterface.OnClickListener {

	private final AttendeeProfileActivity activity;
	private final boolean hasPhoto;

	PhotoOptionClickListener(AttendeeProfileActivity activity, boolean hasPhoto) {
		this.activity = activity;
		this.hasPhoto = hasPhoto;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without a photo the list has no delete entry, so indexes shift by one: item 0 becomes
		// case 1 (camera), item 1 the default (library).
		switch (hasPhoto ? which : which + 1) {
		case 0:
			activity.deletePhoto = true;
			activity.showDefaultPhoto();
			break;
		case 1:
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 5);
			break;
		default:
			activity.pickPhotoFromLibrary();
		}
	}
}
