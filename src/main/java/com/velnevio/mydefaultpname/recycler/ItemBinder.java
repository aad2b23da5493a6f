/*
 * Pairs a step that shows an item in a view with a second hook for that view.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public interface ItemBinder<T, V extends View> {

  void bind(T item, V view);

  void bound(V view);
}
