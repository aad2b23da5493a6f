package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.primraer2016.R;

import java.util.List;

/**
 * Wraps another {@link RecyclerView.Adapter}, and inserts headers with titles for
 * the various sections of the adapter.
 * <p/>
 * This Adapter allows the wrapped adapter to operate "normally", unaware of the
 * existence of sections.  In order to configure the adapter for sections, the following
 * three pieces of information must be provided:
 * <p/>
 * 1 - A header layout, which must contain a TextView with an ID of R.id.list_item_section_text
 * 2 - A wrapped adapter containing the data to be displayed
 * 3 - A list of positions, indicating the locations in the data where sections occur
 * <p/>
 * Changing the section locations can be done at runtime.
 */
public final class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  boolean sectionsEnabled = true;
  int backgroundColor;
  int textColor;
  RecyclerView.Adapter wrappedAdapter;
  private LayoutInflater inflater;
  private int headerLayoutId;
  private int headerTextId;
  private SparseArray<Section> sections = new SparseArray<Section>();

  /**
   * @param context       the context in which the adapter is used
   * @param headerLayout  the layout to be used for section headers
   * @param baseAdapter   the adapter that contains the data to be displayed
   * @param backgroundColor the color to set the header background to
   * @param textColor the color to set the header text to
   */
  public SectionedRecyclerAdapter(Context context, int headerLayout,
      RecyclerView.Adapter baseAdapter, int backgroundColor, int textColor) {
    // Runs the private constructor first, then replaces the black and white defaults it set.
    this(context, headerLayout, baseAdapter);
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
  }

  private SectionedRecyclerAdapter(Context context, int headerLayout, RecyclerView.Adapter baseAdapter) {

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    headerLayoutId = headerLayout;
    headerTextId = R.id.list_item_section_text; // force all listItemSection to have this props
    wrappedAdapter = baseAdapter;
    backgroundColor = Color.BLACK;
    textColor = Color.WHITE;

    // The observer turns sections off while the wrapped adapter is empty and refreshes this
    // adapter on every change.
    wrappedAdapter.registerAdapterDataObserver(new SectionChangeObserver(this));
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder viewHolder;
    // View type 0 is reserved for headers. getItemViewType shifts wrapped types up by one, so they
    // are shifted back here; e.g. wrapped type 2 arrives as 3.
    if (viewType == 0) {
      View headerView = inflater.inflate(headerLayoutId, parent, false);
      Drawable drawable = new ColorDrawable(backgroundColor);
      BackgroundUtils.setBackground(headerView, drawable);

      viewHolder = new SectionHeaderHolder(headerView, headerTextId, textColor);
    } else {
      viewHolder = wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    return viewHolder;
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Header positions are the keys of sections, and their holders were created for view type 0.
    if (isSectionHeader(position)) {
      ((SectionHeaderHolder) holder).titleView.setText(sections.get(position).title);
    } else {
      wrappedAdapter.onBindViewHolder(holder, getWrappedPosition(position));
    }
  }

  @Override public final int getItemViewType(int position) {
    return isSectionHeader(position) ? 0 : wrappedAdapter.getItemViewType(getWrappedPosition(position)) + 1;
  }

  /**
   * Each header pushes every later row down by one, so the offsets assume sectionsIn is in
   * ascending rawPosition order. For example, raw positions 0 and 3 become 0 and 4. The position
   * field of each passed Section is overwritten.
   */
  public final void setSections(List<Section> sectionsIn) {
    sections.clear();

    int offset = 0; // offset positions for the headers we're adding
    for (Section section : sectionsIn) {
      section.position = section.rawPosition + offset;
      sections.append(section.position, section);
      ++offset;
    }
    notifyDataSetChanged();
  }

  /**
   * Subtracts one for every header at or before position; headers map to -1. With headers at 0 and
   * 4, position 5 gives 3.
   */
  public final int getWrappedPosition(int position) {

    if (isSectionHeader(position)) {
      return -1;
    }

    int offset = 0;
    // SparseArray keeps keys sorted, so the loop can stop at the first header past position.
    for (int i = 0; i < sections.size(); i++) {
      Section section = sections.valueAt(i);
      if (section.position > position) {
        break;
      }
      --offset;
    }
    return position + offset;
  }

  private boolean isSectionHeader(int position) {
    return sections.get(position) != null;
  }

  @Override public final long getItemId(int position) {

    // Header ids are Integer.MAX_VALUE minus the header's index; e.g. the second header gets
    // MAX_VALUE - 1.
    return isSectionHeader(position) ?
        Integer.MAX_VALUE - sections.indexOfKey(position) :
        wrappedAdapter.getItemId(getWrappedPosition(position));
  }

  @Override public final int getItemCount() {

    // While the wrapped adapter is empty, nothing is shown, headers included. Otherwise the count
    // is items plus headers.
    return sectionsEnabled ? wrappedAdapter.getItemCount() + sections.size() : 0;
  }
}
