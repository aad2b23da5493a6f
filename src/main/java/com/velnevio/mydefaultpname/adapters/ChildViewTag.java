package com.velnevio.mydefaultpname.adapters;

/** Used for element tags to keep track of the holder pattern
 * for the record row views
 *
 */
final class ChildViewTag {

	
	/** The position of this element in the list */
	public int position = 0;
	
	/** The holder instance that contains references to this list item's views */
	public RowViewHolder holder = null;
	
	/** 
	 * @param holder The holder instance that contains references to this 
	 * list item's views
	 * @param position The position of this element in the list
	 */
	public ChildViewTag(RowViewHolder holder, int position) {
		// This holds the group position, not the child's. The adapter compares it to decide
		// whether a recycled row fits the group's layout.
		this.position = position;
		this.holder = holder;
	}
	
}
