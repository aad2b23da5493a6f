/*
 * Click listener that asks its BucketListActivity to show the buckets through the static
 * showBuckets helper.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class BucketListButtonListener implements View.OnClickListener {
    final BucketListActivity bucketListActivity;


    BucketListButtonListener(BucketListActivity activity) {
        this.bucketListActivity = activity;
    }


    public final void onClick(View v) {
        BucketListActivity.showBuckets(bucketListActivity);
    }
}
