/*
 * Collects the settings for a RecyclerViewAdapter: the item list, a row layout, four binder slots
 * and a click listener. Each setter returns the builder, so calls can be chained. Every binder
 * slot starts as one shared binder whose methods do nothing, and the listener starts as an
 * EmptyItemClickListener. create passes the builder itself to the RecyclerViewAdapter constructor,
 * and the package-private fields are left for code in this package to read.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

import java.util.List;

@SuppressWarnings("UnusedDeclaration") public final class RecyclerAdapterBuilder<T> {

  List<T> items;
  /**
   * The row layout is R.layout.recycler_row unless setLayoutId replaces it.
   */
  int layoutId = R.layout.recycler_row;
  /**
   * This single binder is typed on View. The ? super wildcards let it stand in for the TextView,
   * ImageView and Switch slots alike.
   */
  private final ItemBinder<T, ? super View> defaultBinder = new ItemBinder<T, View>() {
    @Override public void bind(T item, View view) {
    }

    @Override public void bound(View view) {
    }
  };
  ItemBinder<T, ? super TextView> textBinder = defaultBinder;
  ItemBinder<T, ? super ImageView> imageBinder = defaultBinder;
  ItemBinder<T, ? super ImageView> secondImageBinder = defaultBinder;
  ItemBinder<T, ? super Switch> switchBinder = defaultBinder;
  /**
   * The default listener ignores clicks. It holds a reference back to this builder.
   */
  AdapterView.OnItemClickListener itemClickListener = new EmptyItemClickListener(this);

  public RecyclerAdapterBuilder() {}

  /**
   * Each call makes a new adapter over this same builder object.
   */
  public RecyclerViewAdapter<T> create(Context context) {
    return new RecyclerViewAdapter<T>(context, this);
  }

  public RecyclerAdapterBuilder setItems(List<T> items) {
    this.items = items;
    return this;
  }

  public RecyclerAdapterBuilder<T> setTextBinder(ItemBinder<T, ? super TextView> textBinder) {
    this.textBinder = textBinder;
    return this;
  }

  public RecyclerAdapterBuilder<T> setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
    return this;
  }

  public RecyclerAdapterBuilder<T> setLayoutId(int layoutId) {
    this.layoutId = layoutId;
    return this;
  }

  public RecyclerAdapterBuilder<T> setImageBinder(ItemBinder<T, ? super ImageView> imageBinder) {
    this.imageBinder = imageBinder;
    return this;
  }

  public RecyclerAdapterBuilder<T> setSecondImageBinder(
      ItemBinder<T, ? super ImageView> secondImageBinder) {
    this.secondImageBinder = secondImageBinder;
    return this;
  }

  public RecyclerAdapterBuilder<T> setSwitchBinder(ItemBinder<T, ? super Switch> switchBinder) {
    this.switchBinder = switchBinder;
    return this;
  }
}
