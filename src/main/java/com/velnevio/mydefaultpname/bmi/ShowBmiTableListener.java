package com.velnevio.mydefaultpname.bmi;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.primraer2016.R;

final class ShowBmiTableListener implements View.OnClickListener {
    final BodyMassIndexActivity activity;

    ShowBmiTableListener(BodyMassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent tableIntent = SingleImageActivity.createIntent(activity, "drawable://" + R.drawable.bmi_table);
        activity.startActivity(tableIntent);
    }
}
