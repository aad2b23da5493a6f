/*
 * Turns each search box edit into a refilter of the owning RecyclerSearchActivity. The text goes
 * into filterText, and an empty box becomes null, so filterItems sees no filter. startFilter then
 * replaces any running filter task.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class RecyclerSearchTextWatcher implements TextWatcher {

	final RecyclerSearchActivity recyclerActivity;

	RecyclerSearchTextWatcher(RecyclerSearchActivity recyclerActivity) {
		this.recyclerActivity = recyclerActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		recyclerActivity.filterText = s.toString();
		if(recyclerActivity.filterText.equals("")) {
			recyclerActivity.filterText = null;
		}
		recyclerActivity.startFilter(recyclerActivity.filterText);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {		
	}
}
