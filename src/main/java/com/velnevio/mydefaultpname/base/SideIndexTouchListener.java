/*
 * Records each touch on the recycler side index into RecyclerSearchActivity's static touchX and
 * touchY and refreshes the stored side index height. Returning false leaves the event unconsumed,
 * so the view's own touch handling still runs.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;

final class SideIndexTouchListener implements View.OnTouchListener {
	
    final RecyclerSearchActivity recyclerActivity;

    SideIndexTouchListener(RecyclerSearchActivity recyclerActivity) {
        this.recyclerActivity = recyclerActivity;
    }

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		RecyclerSearchActivity.touchX = event.getX();
		RecyclerSearchActivity.touchY = event.getY();
		
		recyclerActivity.updateSideIndexHeight();

        return false;
	}
    
}
