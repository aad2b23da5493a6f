package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListable;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.imageloader.options.ImageLoadOptions;
import com.velnevio.mydefaultpname.search.ResultSection;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.views.SessionTextSetter;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.primraer2016.R;

import java.util.HashMap;
import java.util.List;

/** An adapter for filling in a list with data retrieved from a universal search.
 *
 */
public final class SearchResultsAdapter extends BaseExpandableListAdapter {
	
	/** A reference to an image loader to use for loading the images */
	ImageLoader imageLoader = null;

	/** The context from which this adapter was created */
	private Context context = null;
	
	/** The list of groups of data to be displayed in the list */
	private List<ResultSection> groups = null;

	/** The list of children inside the groups of the list */
	private HashMap<ResultSection, List> childrenMap = null;

	/** A reference to information about how the images in the list
	 * should be displayed
	 */
	private DisplayOptions imageOptions = null;
	
	/** A reference to the current conference for this app */
	private Conference conference = null;

	/**
	 * Basic constructor for the adapter.
	 */
	public SearchResultsAdapter(
									Context context,
									List<ResultSection> groups, 
									HashMap<ResultSection, List> childrenMap,
									ImageLoader imageLoader,
									Conference conference,
									DisplayOptions imageOptions) {
		this.context = context;
		this.groups = groups;
		this.childrenMap = childrenMap;
		this.imageLoader = imageLoader;
		this.conference = conference;
		this.imageOptions = imageOptions;
	}

	/*
	 * getGroupCount
	 */
	/** Gets the number of groups in the list
	 *  @return the number of groups in the list
	 */
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/*
	 * getChildrenCount
	 */
	/** Gets the number of children in the given group
	 * @param groupPosition the position of the group to be queried
	 * @return	the number of children in the given group
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with no list in the map counts as empty rather than failing.
		return childrenMap.get(groups.get(groupPosition)) != null ? childrenMap.get(groups.get(groupPosition)).size() : 0;
	}

	/*
	 * getGroup
	 */
	/** Gets the group at the given position
	 * @param groupPosition the position of the desired group
	 * @return	the group at the given position
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/*
	 * getChild
	 */
	/** Gets the child at the given group and child position
	 * @param groupPosition the position of the group of the desired child
	 * @param childPosition the position of the desired child
	 * @return the child at the given position
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// There is no null guard here, unlike in getChildrenCount. Only positions the count
		// reported can reach this.
		return childrenMap.get(groups.get(groupPosition)).get(childPosition);
	}

	/*
	 * getGroupId
	 */
	/** Gets the id of the given group
	 * @param groupPosition the position of the group to be queried
	 * @return	the id of the given group
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/*
	 * getChildId
	 */
	/** Gets the id of the given child
	 * @param groupPosition the position of the parent group of the child
	 * @param childPosition the position of the child in the group
	 * @return	the id of the given child
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/*
	 * hasStableIds
	 */
	/**
	 * The ids of this list should not be treated as stable
	 * @return	false
	 */
	@Override
	public boolean hasStableIds() {
		// IDs are plain positions that change when the results change, so they cannot be stable.
		return false;
	}

	/*
	 * getGroupView
	 */
	/** Gets the view for the given group's header
	 * @param groupPosition	the position of the group
	 * @param isExpanded	whether the group is expanded
	 * @param convertView	the view to convert into the header
	 * @param parent	the parent view group
	 * @return	the converted view
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			android.view.ViewGroup parent) {
		String headerTitle = ((ResultSection) getGroup(groupPosition)).getTitle();
		// All headers share one layout, so any recycled header view is reused as it is.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
			        R.layout.universal_search_row_title, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		// The header shows the child count after the title, for example "Posters (12)".
		lblListHeader.setText(headerTitle + " (" + this.getChildrenCount(groupPosition) + ")");
		return convertView;
	}

	/*
	 * getChildView
	 */
	/** Gets the view for a child at the specified group and child
	 * @param groupPosition the group position in the list
	 * @param childPosition the child position relative to the group
	 * @param isLastChild true if this item is the last in the list
	 * @param convertView	the view to convert to a child
	 * @param parent	the parent view group
	 * @return	the converted view
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled row is reused only when its tag records the same group position. Each group
		// may use its own row layout, so a row from another group is inflated again, even if the
		// layouts match.
		RowViewHolder holder = null;
		//initialize child view if needed
		if (convertView == null
		        || (convertView != null && convertView.getTag() != null && ((ChildViewTag)convertView.getTag()).position != groupPosition)) {
			//set the convert view
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false gives the row the parent's layout params
			// without adding it to the parent.
			convertView = infalInflater.inflate(
			        ((ResultSection) getGroup(groupPosition)).getRowLayout(),
					parent, false);
			//set the various text views
			ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon_iv);
			TextView pretitleTV = (TextView) convertView.findViewById(R.id.row_pretitle_tv);
			TextView titleTV = (TextView) convertView.findViewById(R.id.row_title_tv);
			ImageView bookmarked = (ImageView) convertView.findViewById(R.id.row_bookmarked_iv);
			ImageView visited = (ImageView) convertView.findViewById(R.id.row_visited_iv);
			TextView subheadTV = (TextView) convertView.findViewById(R.id.row_subhead_tv);
			TextView secondSubheadTV = (TextView) convertView.findViewById(R.id.row_second_subhead_tv);
			TextView filesizeTV = (TextView) convertView
			        .findViewById(R.id.row_filesize_tv);
			TextView timestampTV = (TextView) convertView.findViewById(R.id.row_timestamp_tv);
			TextView continuabletTV = (TextView) convertView
			        .findViewById(R.id.continuable);
			TextView extra = (TextView) convertView
			        .findViewById(R.id.row_extra_tv);
			ImageView badge1 = (ImageView) convertView.findViewById(R.id.badge1);
			ImageView badge2 = (ImageView) convertView.findViewById(R.id.badge2);
			RelativeLayout badgeHolder = (RelativeLayout) convertView.findViewById(R.id.badgeHolder);
			holder = new RowViewHolder(pretitleTV, titleTV, icon, bookmarked, visited, subheadTV, secondSubheadTV, filesizeTV, timestampTV, continuabletTV, extra,
			        badge1, badge2, badgeHolder);
			// The group position is stored so the check above can match recycled rows to their
			// group.
			convertView.setTag(new ChildViewTag(holder, groupPosition));
            
		} else {
			holder = ((ChildViewTag) convertView.getTag()).holder;
		}

		// Every row gets 10 pixels of padding top and bottom. Booth rows (type 5) set it back to
		// zero below.
		convertView.setPadding(0, 10, 0, 10);
		// The type decides which data class the children are cast to. A type outside 1 to 9 leaves
		// the row's views as inflated or as last bound.
		final int type = ((ResultSection) getGroup(groupPosition)).getType();
		final int rowStyle = ((ResultSection) getGroup(groupPosition)).getRowStyle();
		
		if (type == 1){
			// Each branch wraps its child in a Listable so that bindRow fills every row type the
			// same way. The section's row style is passed through.
			PresentationData thisItem = (PresentationData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.presentations.PresentationListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 2){
			PresenterData thisItem = (PresenterData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.presenters.PresenterListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 5){
			convertView.setPadding(0, 0, 0, 0);
			BoothData thisItem = (BoothData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new BoothListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 3){
			PosterData thisItem = (PosterData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.posters.PosterListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 4){
			PosterSpeakerData thisItem = (PosterSpeakerData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 6){
			AppUser thisItem = (AppUser) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.appusers.AppUserListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 7){
			AttendeeData thisItem = (AttendeeData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.attendees.AttendeeListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 8){
			WhoData thisItem = (WhoData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.whoswho.WhoListable(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		} else if (type == 9){
			DocumentData thisItem = (DocumentData) getChild(groupPosition, childPosition);
			com.velnevio.mydefaultpname.listable.Listable listable = new com.velnevio.mydefaultpname.documents.DocumentListItem(thisItem, conference, rowStyle);
			bindRow(listable, holder);
		}
		
		
		return convertView;
	}
	
	/** Normalizes the various list item layouts by taking the given listable element
     * and holder element and lining everything up the same
     * @param item The Listable instance to fill in the row with
     * @param holder The holder to fill with the given Listable and hold our various views
     */
    private void bindRow(com.velnevio.mydefaultpname.listable.Listable item, RowViewHolder holder) {
    	ImageView imageView = holder.iconView;
        TextView pretitle = holder.pretitleView;
        TextView title = holder.titleView;
        ImageView bookmarked = holder.bookmarkedView;
        ImageView visited = holder.visitedView;
        TextView subtitle = holder.subheadView;
        TextView secondSubhead = holder.secondSubheadView;
        TextView filesize = holder.filesizeView;
        TextView timestamp = holder.timestampView;
        TextView continuable = holder.continuableView;
        TextView extra = holder.extraView;
        RelativeLayout badgeHolder = holder.badgeHolder;
        ImageView badge1 = holder.badge1View;
        ImageView badge2 = holder.badge2View;
		
        // Titles are parsed as HTML, so entities and simple tags in them are rendered.
        title.setText(Html.fromHtml(item.getTitle()));

        // Views that some row layouts lack are null-checked only on the hide path. When the item
        // reports a field, the layout must contain that view.
        if (item.hasPretitle()) {
			pretitle.setVisibility(RelativeLayout.VISIBLE);
			pretitle.setText(item.getPretitle());
        } else if (pretitle != null) {
			pretitle.setVisibility(RelativeLayout.GONE);
        }

        // A new listener is attached on every bind, so it always refers to the item now shown in
        // the row.
        if (item.isBookmarkable()) {
			bookmarked.setOnClickListener(new BookmarkClickListener(this, item));
			if (item.isBookmarked()) {
				imageLoader.displayImage(bookmarked, "drawable://" + R.drawable.star_filled);
			} else {
				imageLoader.displayImage(bookmarked, "drawable://" + R.drawable.star_empty);
			}
		} else {
			// INVISIBLE keeps the star's space in the layout, unlike GONE.
			bookmarked.setVisibility(RelativeLayout.INVISIBLE);
		}

        // For rows that cannot be visited, the visited view is left untouched.
        if (item.isVisitable()) {
			visited.setOnClickListener(new VisitedClickListener(this, item));
			if (item.isVisited()) {
				imageLoader.displayImage(visited, "drawable://" + R.drawable.visited);
			} else {
				imageLoader.displayImage(visited, "drawable://" + R.drawable.unvisited);
			}
		}
        // Badges take the icon's place. The title is laid out left of the badge holder and the
        // icon is hidden.
        if (item.hasBadges()) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
			lp.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());
			imageView.setVisibility(ImageView.GONE);
			
			// Clearing the image and cancelling any pending load stops a recycled view from
			// showing, or later receiving, the previous row's badge.
			badge1.setImageBitmap(null);
			badge1.setImageDrawable(null);
			imageLoader.cancelDisplayTask(badge1);
			badge2.setImageBitmap(null);
			badge2.setImageDrawable(null);
			imageLoader.cancelDisplayTask(badge2);
			
			// A badge is shown only when it has a URL. An empty URL hides it with GONE.
			if (StringUtils.isNotEmpty(item.getBadge1Url())) {
				badge1.setVisibility(ImageView.VISIBLE);
				imageLoader.displayImage(
						badge1,
						item.getBadge1Url(),
						imageOptions, new ImageLoadOptions());
			} else {
				badge1.setVisibility(ImageView.GONE);
			}
			if (StringUtils.isNotEmpty(item.getBadge2Url())) {
				badge2.setVisibility(ImageView.VISIBLE);
				imageLoader.displayImage(
						badge2,
						item.getBadge2Url(),
						imageOptions, new ImageLoadOptions());
			} else {
				badge2.setVisibility(ImageView.GONE);
			}
		} else if (item.hasIcon()) {
			// Cleared and cancelled for the same reason as the badges before a new icon load
			// starts.
			imageView.setImageBitmap(null);
			imageView.setImageDrawable(null);
			imageLoader.cancelDisplayTask(imageView);
			
			imageView.setVisibility(item.getIconVisibility());
			imageLoader.displayImage(imageView, item.getIconUrl(), imageOptions, new ImageLoadOptions());
		} else if (imageView != null) {
			imageView.setVisibility(ImageView.GONE);
		}
        // Timestamp, filesize and subhead are hidden with INVISIBLE and keep their space. The
        // second subhead uses GONE and collapses.
        if (item.hasTimestamp()) {
			String thingToSet = item.getTimestamp();
			SessionTextSetter.setTextOrHide(timestamp, thingToSet, thingToSet,
	               View.INVISIBLE);
		} else if (timestamp != null) {
			timestamp.setVisibility(View.INVISIBLE);
		}
        if (item.hasFilesize()) {
			String thingToSet = item.getFilesize();
			SessionTextSetter.setTextOrHide(filesize, thingToSet, thingToSet,
	               View.INVISIBLE);
		} else if (filesize != null) {
			filesize.setVisibility(View.INVISIBLE);
		}

        if (item.hasSubhead()) {
			String thingToSet = item.getSubhead();
			SessionTextSetter.setTextOrHide(subtitle, thingToSet, thingToSet,
	               View.INVISIBLE);
		} else if (subtitle != null) {
			subtitle.setVisibility(View.INVISIBLE);
		}
        if (item.hasSecondSubhead()) {
			String thingToSet = item.getSecondSubhead();
			SessionTextSetter.setTextOrHide(secondSubhead, thingToSet, thingToSet,
	               View.GONE);
		} else if (secondSubhead != null) {
			secondSubhead.setVisibility(View.GONE);
		}

        // The continuation marker is always hidden in search results.
        if (continuable != null) {
			continuable.setVisibility(View.GONE);
		}
        // Only the extra view's visibility is set here, not its text.
        if (item.hasExtra()) {
			extra.setVisibility(TextView.VISIBLE);
		} else if (extra != null) {
			extra.setVisibility(TextView.GONE);
		}
	}
	/*
	 * isChildSelectable
	 */
	/** Checks if a child is selectable
	 * @param groupPosition	the parent group position of the child to check
	 * @param childPosition	the position of the child to check relative to the given parent
	 * @return  true  
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every result row can be selected.
		return true;
	}

}
