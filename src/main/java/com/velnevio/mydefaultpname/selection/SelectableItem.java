package com.velnevio.mydefaultpname.selection;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

/**
 * A column that the item picker filters on: its values and those the user ticked.
 */
@Getter
@RequiredArgsConstructor
public final class SelectableItem {

	private final String key;
	private final String title;
	private final List<String> values;
	/**
	 * Not a constructor argument: it starts empty and is filled in place. Being a HashSet, it
	 * keeps no order of ticks.
	 */
	private final Set<String> selected = new HashSet<String>();
	@Setter private View view;
}
