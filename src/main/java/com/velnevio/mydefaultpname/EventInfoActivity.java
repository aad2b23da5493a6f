/*
 * Lists the event information pages stored for the current client and event, and opens the right
 * screen when one is tapped. filterItems loads the pages through a PageDataLoader and wraps each
 * in an EventInfoItem, then publishResults keeps that list and binds it to the adapter.
 * onItemClick looks items up by position, so it relies on publishResults having run first. Taps
 * branch on the page type to the about screen, a link or downloaded PDF, or sponsor booth search.
 * For one labelled page, the program PDF is first copied from the app assets into the public
 * Downloads folder and then opened. The loader is opened in onCreate and closed in onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerConfig;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.pages.PageDataLoader;
import com.velnevio.mydefaultpname.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventInfoActivity extends ListSearchActivity {
	private BaseAdapter adapter = null;
	PageDataLoader dataLoader = null;

	/**
	 * Set by publishResults; onItemClick indexes it by list position, so it must be the same list
	 * the adapter shows.
	 */
	ArrayList<EventInfoItem> items = null;
	
	//-----------------------------------------------------------
	//
	//	Lifecycle
	//	
	//-----------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getConference();
		
		 
		 // Kept open for the life of the activity; filterItems queries through it and onDestroy
		 // closes it.
		 dataLoader = new PageDataLoader(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		dataLoader.close();
	}
	
	
	//-----------------------------------------------------------
	//
	//	UI Open Events
	//	
	//-----------------------------------------------------------
	/**
	 * Opens the screen that matches the selected item
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Branches on the page type string. Type 0 opens the about screen with the page info as
		// its HTML. Any type not handled here falls through to the label check at the end.
		if (items.get(position).pageData.getType().equals("0")) {
			Intent intent = new Intent(this, AboutEventActivity.class);
			intent.putExtra("about_event_html", items.get(position).pageData.getInfo());
			startActivity(intent);
		}
		// if web link
		else if (items.get(position).pageData.getType().equals("2")) {
			
			String link = items.get(position).pageData.getInfo();
			
			// A PDF link is not fetched here. Only a file of the same name already in the public
			// Downloads folder is opened; otherwise the user is asked to try again later.
			if (FileUtils.isPdf(link)) {
				
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File localFile = new File(dir, FileUtils.getFileName(link));
				if (localFile.exists()) {
					NavigationHelper.openPdf(this, localFile);
				} else {
					Toast.makeText(this, "PDF has not been downloaded yet.  Please try again later.", Toast.LENGTH_LONG).show();
				}
				
			} else {
				NavigationHelper.openUrl(this, link);
			}
		}
		// if sponsor
		else if (items.get(position).pageData.getType().equals("1")) {
			Intent intent = new Intent(this, BoothSearchActivity.class);
			intent.putExtra("isSponsors", true);
			this.startActivity(intent);
		}
		else if (items.get(position).pageData.getLabel().equals("Complete Expo Program")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The copy must finish before the view intent is sent. On failure the helper has
			// already shown a toast, so this just returns.
			if (!downloadProgramPdf()) {
				return;
			}
			// Points at the same Downloads path that downloadProgramPdf writes to.
			intent.setDataAndType(Uri.parse("file://" + new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"expo2012.pdf")), "application/pdf");
			try
			{
			    startActivity(intent);
			}
			catch(ActivityNotFoundException e)
			{
			    Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Copies the bundled program PDF from the app assets into the public Downloads folder unless a
	 * file with that name already exists. Returns true when the file was already there or the copy
	 * completed, and false after any IOException.
	 */
	private boolean downloadProgramPdf() {
		ProgressDialog pd = null;
		InputStream in = null;
		OutputStream out = null;
		try
		{
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			File file = new File(dir,"expo2012.pdf");
			if (!file.exists())
			{
				pd = ProgressDialog.show(EventInfoActivity.this, "", "Loading PDF");
				dir.mkdirs();
				in = getAssets().open("expo2012.pdf");
				out = new FileOutputStream(file);
				byte buf[] = new byte[1024];
				int len;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while((len = in.read(buf))>0)
				{
					out.write(buf, 0, len);
				}
				out.flush();
				out.close();
				in.close();
				pd.dismiss();
			}
		}
		catch(IOException e)
		{
			if (pd != null) pd.dismiss();
			try {
				if (out != null) out.close();
				if (in != null) in.close();
			} catch (IOException ignored) {
			}
			// Deletes any partly written file; otherwise the exists check above would skip the
			// copy next time and a truncated PDF would be opened.
			new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "expo2012.pdf").delete();
			Toast.makeText(EventInfoActivity.this, "There was an issue opening the PDF. Please make sure your SD card is accessible.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	//-----------------------------------------------------------
	//
	//	Search/Filter Stuff
	//	
	//-----------------------------------------------------------
    /**
     *	No search box on this screen
     */
    @Override
    public final boolean hasSearchBox() {
        return false;
    }
    
    
    @Override
    public final boolean hasBookmarkFilter() {
    	return false;
    }
    
    @Override
    public final List filterItems(final CharSequence constraint) {
    	// The constraint is not used: every page stored for the current client and event becomes
    	// an item, in the order loadAll returns them.
    	List items = new ArrayList();
		 
    	QueryParams qp = new QueryParams();
		qp.addEquals("appClientID", EventScribeApplication.getAccountDetails().getAppClientID())
		  .addEquals("appEventID",  EventScribeApplication.getAccountDetails().getAppEventID());
 
		List<PageData> list = dataLoader.loadAll(qp);
	 
		for (Iterator<PageData> i = list.iterator(); i.hasNext(); ) {
			PageData pd = i.next();
	
			EventInfoItem item = new EventInfoItem(this, pd);
			items.add(item);	
		
		} 
		 
    	return items;
    }
    
    
    @Override
    public final void publishResults(final List itemList) {
        // The cast holds because filterItems fills its list only with EventInfoItem objects.
        items = (ArrayList<EventInfoItem>)itemList;
        adapter = new EventInfoAdapter(this, itemList);
        this.setListAdapter(adapter);
    }

    //--------------------------------------------------------------------------
    
    /**
     * Toolbar Configuration
     */
    @Override
	protected final CharSequence getTitleText() {
		// Takes label 13 from the configured labels, while setupToolbar sets a fixed title on the
		// action bar.
		return new LabelProvider(getConfig().getLabels()).getLabel(13);  
    }
    
    
    @Override
    protected final void setupToolbar() {
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
		actionBar.setTitle("Event Info");
		
		BannerConfig banner = new BannerFactory(getAppInfo(), getBannerDao(), imageLoader, getImpressionTracker()).createBanner("More Info");
		setBanner(banner);
    }
}
