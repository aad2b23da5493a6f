/*
 * Turns each search box edit into a refilter of the owning ListSearchActivity. The text is stored
 * in filterText, and an empty box becomes null, so filterItems sees no filter.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class ListSearchTextWatcher implements TextWatcher {

	final ListSearchActivity listActivity;

	ListSearchTextWatcher(ListSearchActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		listActivity.filterText = s.toString();
		if(listActivity.filterText.equals("")) {
			listActivity.filterText = null;
		}
		listActivity.startFilter(listActivity.filterText);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {		
	}
}
