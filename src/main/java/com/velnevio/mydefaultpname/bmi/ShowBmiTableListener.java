package com.velnevio.mydefaultpname.bmi;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.SingleImageActivity;

final class ShowBmiTableListener implements View.OnClickListener {
    final BodyMassIndexActivity activity;

    ShowBmiTableListener(BodyMassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent tableIntent = SingleImageActivity.createIntent(activity, "drawable://2130837620");
        activity.startActivity(tableIntent);
    }
}
