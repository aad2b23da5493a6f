package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.di;

final class SectionChangeObserver extends di {

  final SectionedRecyclerAdapter sectionedAdapter;

  SectionChangeObserver(SectionedRecyclerAdapter sectionedAdapter) {
    this.sectionedAdapter = sectionedAdapter;
  }

  @Override public final void a() {
    // Sections are disabled while the wrapped adapter has no items, and enabled again once it has some.
    sectionedAdapter.sectionsEnabled = sectionedAdapter.wrappedAdapter.a() > 0;
    sectionedAdapter.c();
  }
}
