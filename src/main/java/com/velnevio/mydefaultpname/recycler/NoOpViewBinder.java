/*
 * An ItemBinder whose bind and bound calls both leave the item and the view untouched.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public final class NoOpViewBinder<T, V extends View> implements ItemBinder<T, V> {
    @Override
    public final void bind(T item, V view) {
    	
    }
	@Override
	public final void bound(V view) {
		
	}
}
