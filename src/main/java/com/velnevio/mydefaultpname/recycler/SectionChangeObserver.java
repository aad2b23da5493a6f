package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.RecyclerView;

final class SectionChangeObserver extends RecyclerView.AdapterDataObserver {

  final SectionedRecyclerAdapter sectionedAdapter;

  SectionChangeObserver(SectionedRecyclerAdapter sectionedAdapter) {
    this.sectionedAdapter = sectionedAdapter;
  }

  @Override public final void onChanged() {
    // Sections are disabled while the wrapped adapter has no items, and enabled again once it has some.
    sectionedAdapter.sectionsEnabled = sectionedAdapter.wrappedAdapter.getItemCount() > 0;
    // Every change in the wrapped adapter becomes a full refresh. Section positions stay as last
    // passed to setSections.
    sectionedAdapter.notifyDataSetChanged();
  }
}
