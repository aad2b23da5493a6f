/*
 * Item-click listener that shows a short toast with the clicked position as mapped by the
 * activity's sectioned adapter.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class PositionToastListener implements AdapterView.OnItemClickListener {
    final RecyclerExample example;
    PositionToastListener(RecyclerExample example) {
        this.example = example;
    }
    @Override
    public final void onItemClick(final AdapterView<?> adapterView,
                                  final View v,
                                  final int position, final long id) {
        // The toast shows what getWrappedPosition returns, not the raw position, and
        // example.adapter must already be set when a click arrives.
        Toast.makeText(example,"Position =" + example.adapter.getWrappedPosition(position), Toast.LENGTH_SHORT).show();
    }
}
