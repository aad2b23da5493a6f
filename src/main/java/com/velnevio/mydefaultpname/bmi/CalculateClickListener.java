/*
 * Handles the calculate button. When both fields hold text, it parses them as doubles and shows
 * the active calculator's result on the activity. Otherwise it resets the result area and shows an
 * invalid-input toast.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

final class CalculateClickListener implements View.OnClickListener {
    final BodyMassIndexActivity activity;

    CalculateClickListener(BodyMassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.height.getText() != null && StringUtils.isNotEmpty(activity.height.getText().toString())
                && activity.weight.getText() != null && StringUtils.isNotEmpty(activity.weight.getText().toString())) {
            try {
                // Double.parseDouble rejects text such as "." with NumberFormatException, which
                // takes the same reset-and-toast path as empty input. A height of 0 still parses
                // and divides by zero in double arithmetic, giving Infinity instead of an
                // exception.
                double weightValue = Double.parseDouble(activity.weight.getText().toString());
                double heightValue = Double.parseDouble(activity.height.getText().toString());
                activity.showResult(activity.calculator.calculate(weightValue, heightValue));
            } catch (NumberFormatException notANumberException) {
                activity.resetResults();
                ToastUtils.show(activity, activity.getString(R.string.invalid_bmi_numbers));
            }
        } else {
            activity.resetResults();
            ToastUtils.show(activity, activity.getString(R.string.invalid_bmi_numbers));
        }
    }
}
