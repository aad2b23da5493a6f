/*
 * Shows one poster that arrives in the starting Intent as a serialized PosterData. onCreate fills
 * the title, presenter, time, abstract and thumbnail views, asks for a short share URL unless
 * sharing is suppressed, starts PosterPlayerService when the poster has audio, and sends a view
 * report. onResume reloads the poster from its DAO and rebuilds the footer icon bar from the
 * poster's comma-separated button list. On a finishing destroy it posts CloseDisplayEvent, which
 * the player service handles by stopping itself, and an ErrorEvent from the bus is shown as a
 * toast.
 */
package com.velnevio.mydefaultpname.posters;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.options.ImageLoadOptions;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.menu.MenuIconManager;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.events.CloseDisplayEvent;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.mydefaultpname.utils.views.SessionTextSetter;
import com.velnevio.primraer2016.R;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;

public class PosterDisplayActivity extends BaseActivity
{
    /**
     * Set from the Intent in onCreate and reloaded from the database on every onResume; the share
     * menu and footer icons use the reloaded copy.
     */
    PosterData poster = null;
    ImageView posterThumbnail;
    TextView titleView = null;
    ProgressDialog progressDialog = null;
    String lastPosterId = null;
    /**
     * DAO keyed by String, fetched in onCreate so that onResume, which always follows onCreate,
     * can refresh the poster row.
     */
    Dao<PosterData, String> posterDao = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        posterDao = databaseHelper.getDaoFor(PosterData.class);
        LabelProvider labels = new LabelProvider(getConfig().getLabels());
        setContentView(R.layout.poster_display);
        // The caller must supply the poster under the "posterData" extra; every later step
        // dereferences it without a null check.
        poster = (PosterData)getIntent().getSerializableExtra("posterData");
        hearsEvents = true;

		// The short-URL request is only made when the config allows sharing, and it identifies the
		// poster by ID, the "PosterData" type and the event ID.
		if(!getConfig().supressSharing()){
            BitlyData bitlyData = new BitlyData();
            bitlyData.setDataId(poster.getPosterID());
            bitlyData.setDataType("PosterData");
            bitlyData.setAppEventID(getEventInfo().getEventId());
            // ShareUrlBuilder gets the account, event and client IDs, three empty strings and the
            // poster ID.
            NavigationHelper.requestShortUrl(getApplicationContext(), bitlyData,
                    ShareUrlBuilder.build(EventScribeApplication.getAccountDetails().getAccountID(),
                    EventScribeApplication.getAccountDetails().getAccountEventID(),
                    EventScribeApplication.getAccountDetails().getAccountClientID(), "",
                    "", "", poster.getPosterID()));
		}
        posterThumbnail = (ImageView)findViewById(R.id.poster_thumbnail);
        // Passes the raw track as the value to test and the "Track: "-prefixed string as the text,
        // with GONE as the way to hide the view.
        SessionTextSetter.setTextOrHide((TextView)findViewById(R.id.track_tv), poster.getPosterTrack(),
                "Track: " + poster.getPosterTrack(), View.GONE);
        
        TextView titleView = (TextView)findViewById(R.id.title);
        // With a poster number the title reads "(12) Some title", built from getTitle(); without
        // one it uses getPosterTitle(). Both go through Html.fromHtml, so markup in titles is
        // rendered.
        if(StringUtils.isNotEmpty(poster.getPosterNumber())) {
        	titleView.setText(Html.fromHtml("(" + poster.getPosterNumber() + ") " + poster.getTitle()));
        } else {
        	titleView.setText(Html.fromHtml(poster.getPosterTitle()));
        }
        // The presenter label and name are shown or hidden together, so an empty name never leaves
        // a dangling label.
        if(!StringUtils.isEmpty(poster.getPosterPresenterName())) {
            ((TextView)findViewById(R.id.primary_presenter)).setText(labels.getLabel(2));
            ((TextView)findViewById(R.id.primary_presenter_name)).setText(poster.getPosterPresenterName());     	
            
        } else {
        	findViewById(R.id.primary_presenter).setVisibility(View.GONE);
        	findViewById(R.id.primary_presenter_name).setVisibility(View.GONE);
        }

        // The date line is set only when date, start and end are all present, e.g. "Mon: 9:00 -
        // 10:00"; otherwise the view keeps its layout state.
        if(StringUtils.isNotEmpty(poster.getDate())&&
                StringUtils.isNotEmpty(poster.getStartTime())&&
                StringUtils.isNotEmpty(poster.getEndTime()) ) {
            final TextView tv = (TextView)findViewById(R.id.dateTimeTV);
            final String text = poster.getDate() + ": " + poster.getStartTime() + " - " + poster.getEndTime();
            SessionTextSetter.setTextOrHide(tv, text, text, View.GONE);
        }


        WebView abstractView = (WebView)findViewById(R.id.poster_abstract);
        if(StringUtils.isNotEmpty(poster.getPosterAbstract())) {
            final Resources res = getResources();
            // The xl flag is checked first, so a device flagged both xl and large gets 20; any
            // other device gets 14.
            final int textSize = res.getBoolean(R.bool.isxl) ? 20
                                            : res.getBoolean(R.bool.islarge) ? 16 : 14;
            HtmlTextSetter.loadHtml(abstractView, poster.getPosterAbstract(), textSize);
        } else {
            abstractView.setVisibility(View.GONE);
        }

        final DisplayOptions displayOptions = new DisplayOptionsBuilder().setCacheEnabled(true).build();
		// With a bitmap, the thumbnail load is handed the progress bar and the thumbnail becomes
		// clickable; thumbnailClickListener is a field, so it is initialised at construction,
		// before onCreate runs. Without a bitmap both views are hidden.
		if(poster.bmpExists()) {

			final ImageLoadOptions options = new ImageLoadOptions((ProgressBar)findViewById(R.id.progressBar));
            imageLoader.displayImage(posterThumbnail, poster.getThumbnailURL(getResources().getString(R.string.thumbnail_poster_size)), displayOptions, options);
			posterThumbnail.setOnClickListener(thumbnailClickListener);
		} else {
			((ProgressBar)findViewById(R.id.progressBar)).setVisibility(View.GONE);
			posterThumbnail.setVisibility(View.GONE);
		}
        
        // The date view is filled only when the config enables browsing posters by day.
        if(StringUtils.isNotEmpty(poster.getDate()) && getConfig().showBrowseByPosterDay()){
        	((TextView)findViewById(R.id.poster_date)).setText(poster.getDate());
        }
        
        // The service is started with the local MP3 URI only; it prepares the file but does not
        // play until a PlayAudioEvent arrives.
        if(poster.hasAudio()){
        	TextView tv = (TextView)findViewById(R.id.has_audio);
        	tv.setVisibility(View.VISIBLE);
        	Intent intent = new Intent(this, PosterPlayerService.class);
        	intent.putExtra("localMp3UriExtra", poster.getAudioUri(getConfig()));
        	startService(intent);
        }
        
        // onCreate runs again whenever the activity is recreated, so a view report is sent each
        // time, not once per poster.
        ReportingData reportingData = new ReportingData();
        reportingData.setAppEventID(poster.getAppEventID());
        reportingData.setDataId(poster.getId());
        reportingData.setDataType("PosterViewsData");
        NavigationHelper.sendReport(getApplicationContext(), reportingData);
        poster.downloadPoster(EventScribeApplication.getAccountDetails());
    }


	@Override
	public void onDestroy() {
		// isFinishing is false on a configuration change, so the player service is only told to
		// stop when the user really leaves the screen.
		if(isFinishing())
        {
            EventBus.getDefault().post(new CloseDisplayEvent());
        }

        super.onDestroy();
	}


    @Override
    protected void onResume() {

        super.onResume();

        // On SQLException the error is printed and the screen keeps the poster as it was.
        try {
            posterDao.refresh(poster);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if(StringUtils.isNotEmpty(poster.getPosterButtons())) {

            final LinearLayout iconBar = (LinearLayout)findViewById(R.id.footer_icons);
            // Clearing first keeps repeated onResume calls from stacking duplicate icons.
            iconBar.removeAllViews();

            // Icons follow the stored order; "a,b" yields two icons. Parts are not trimmed, so
            // names must match exactly.
            final String[] buttonOrder = poster.getPosterButtons().split(",");

            final MenuActionListener listener = new MenuActionListener(this);

            // One builder, carrying the poster, settings and a share object, is shared by every
            // icon in the bar.
            final ActionMenuBuilder builder = new ActionMenuBuilder(this)
            .withListener(listener)
            .withPoster(poster)
            .withAppSettings(getConference())
            .withShareable(new PosterShareable(poster, getConfig().suppressShareUrl()));

            for(String buttonName : buttonOrder) {
                iconBar.addView(MenuIconManager.getInstance().createIcon(buttonName, builder));
            }
        }
    }



    private View.OnClickListener thumbnailClickListener = new ThumbnailClickListener(this);

    private View.OnClickListener actionClickListener = new ActionClickListener(this);

    /** The poster's audio could not be loaded (PosterPlayerService): says so. */
    public void onEventMainThread(ErrorEvent event) {
        ToastUtils.show(this, event.getMessage());
    }

    @Override
    protected final void setupActionBar() {

        // Shows the home icon, the up affordance and the title.
        actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE, getConference());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.poster_display, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retVal;
        // Share builds a fresh PosterShareable from the current poster; any other item goes to the
        // base class.
        if (item.getItemId() == R.id.share) {

            NavigationHelper.share(this, new PosterShareable(poster, getConfig().suppressShareUrl()));
            retVal = true;

        } else {

            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

}
