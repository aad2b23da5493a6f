/*
 * Shows an event's home brickwall: a TableLayout of tiles with an optional secondary menu bar and
 * sticky banner. onCreate plays an intro audio clip at most once per client and event, sets the
 * brickwall layout and starts background sync. Each onResume reloads the grid from the database,
 * clears the menu icons and the tile table, then rebuilds both. A missing grid hides the menu and
 * asks NavigationHelper to refresh instead. A HomeUpdateEvent posts a BrickWallUpdater to the UI
 * thread, and the scroll position is saved and restored across recreation.
 */
package com.velnevio.mydefaultpname.home;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Bind;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.SearchParameters;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.AccessLevelTileHandler;
import com.velnevio.mydefaultpname.tiles.ImpressionTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;
import com.velnevio.mydefaultpname.tiles.TileTableBuilder;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerPresenter;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.primraer2016.R;
import com.crashlytics.android.Crashlytics;

/**
 * Manages the {@link R.layout.brickwall} view.
 */
public class BrickWallActivity extends BaseActivity {

    /** A layout for the secondary menu. */
    @Bind(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout = null;
    /**
     * Emptied and refilled on every onResume, or left empty when the menu is hidden.
     */
    @Bind(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout = null;
    /**
     * Table that receives the tile rows; its children are removed before each repopulation.
     */
    @Bind(R.id.brickwall)
    TableLayout brickwall;
    @Bind(R.id.full_view)
    View fullView;
    /**
     * Replaced with a new builder each time populateTiles receives a non-null grid.
     */
    private TileTableBuilder tileLayout = null;
    @Bind(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;
    @Bind(R.id.sticky_banner_iv)
    ImageView stickyBanner;

    /**
     * Taken from the base class in onCreate and shared with the tile handlers, sticky banner
     * presenter and page banner.
     */
    private ImpressionTracker impressionTracker = null;
    @Bind(R.id.brickwall_scroller)
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        impressionTracker =  getImpressionTracker();
        
        // Tags crash reports with the current account's id.
        Crashlytics.setUserIdentifier(EventScribeApplication.getAccountDetails().getAccountID());

        // if audio intro then play audio intro
        if (StringUtils.isNotEmpty(getAppInfo().getAudioIntro())
                && "-1".equals(PreferenceStore.getString(getEventInfo()
                        .getClientId() + "audioPlayed" + getEventInfo().getEventId()))) {
            // Runs only when the app has an audio intro and the stored value for the clientId +
            // "audioPlayed" + eventId key equals "-1".
            Intent i = new Intent(this.getApplicationContext(),
                    IntroAudioService.class);
            i.putExtra(IntroAudioService.EXTRA_PLAY,
                    IntroAudioService.EXTRA_PLAY);
            startService(i);

            // Writing "audioPlayed" under the same key makes the "-1" check fail on later creates,
            // so the intro starts once per client and event pair.
            PreferenceStore.putString(
                    getEventInfo().getClientId() + "audioPlayed"
                            + getEventInfo().getEventId(), "audioPlayed");
        }

        setContentLayout(R.layout.brickwall);
        // Starts background sync for the current event once the layout is set.
        BackgroundServiceManager.startSync(this, getEventInfo().getEventId());
        hearsEvents = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loaded on every resume rather than once, so data written while the activity was paused
        // appears when it returns.
        HomeScreenGrid grid = loadHomeGrid();

        // Clearing first keeps icons from piling up, since the menu is rebuilt on every resume.
        secondaryMenuIconLayout.removeAllViews();

        // Draw the secondary menu if the Grid says to show it.
        if (grid ==  null || grid.hideSecondaryMenu()) {
            // Hide the secondary menu
            BookmarkIcon.setHeight(secondaryMenuLayout, 0);

        } else {
            SecondaryMenuController menuController = new 
                    SecondaryMenuController(this, imageLoader, getEventInfo());
            

            // Actions receive event, account, impression tracker and the Facebook and Twitter URLs
            // before the controller builds the menu from the app's menu JSON.
            ActionMenuBuilder actions = new ActionMenuBuilder(this)
                .withEventInfo(getEventInfo())
                .withAccount(EventScribeApplication.getAccountDetails())
                .withImpressionTracker(getImpressionTracker())
                .withFacebookUrl(getEventInfo().getConfig().getFacebookURL())
                .withTwitterUrl(getAppInfo().getTwitterURL());
            menuController.buildMenu(getAppInfo().getMenusJson(), secondaryMenuBackground, 
                    secondaryMenuLayout, secondaryMenuIconLayout, actions);
        }


        // Old tiles are removed so repopulating does not duplicate rows.
        brickwall.removeAllViews();
        populateTiles(grid);
    }
    
    private void populateTiles(HomeScreenGrid grid) {
        if (grid ==  null) {
            // With no grid stored for the event, this asks NavigationHelper to refresh the event
            // and draws no tiles.
            NavigationHelper.refresh(getEventInfo().getEventId(), 23);
        } else {
            tileLayout = new TileTableBuilder(this, grid, scrollView, impressionTracker);
            tileLayout.paintBackground(fullView);
            // Tile taps go to an AccessLevelTileHandler built from the account's access level,
            // wrapping a TileActionHandler that is given a TileActionDispatcher for the event.
            tileLayout.populateTable(brickwall, getEventInfo(), new
                    AccessLevelTileHandler(EventScribeApplication
                            .getAccountDetails().getAccountAccessLevel(),
                            new TileActionHandler(this,
                                    new TileActionDispatcher(getEventInfo()),
                                    EventScribeApplication.getAccountDetails(),
                                    impressionTracker)));

            // The sticky banner is set up only when the grid defines sticky banners.
            if (grid.getStickyBanners() != null) {
                StickyBanners banners = grid.getStickyBanners();
                new StickyBannerPresenter(this, imageLoader,
                        grid.getImageBaseUrl(), EventScribeApplication.getAccountDetails(),
                        impressionTracker).display(stickyBanner, banners, brickwall);
            }
        }
    }
    
    /**
     * Load the brickwall {@link HomeScreenGrid} of the current event.
     * @return The HomeScreenGrid, or null if there is none.
     */
    final HomeScreenGrid loadHomeGrid() {
        // Each call opens its own DAO and closes it right after the single lookup.
        HomeScreenGridDao gridDao =
                new HomeScreenGridDao(getApplicationContext());
        SearchParameters params = new SearchParameters();
        // Matches the grid whose appEventID is the current event and whose gridType is
        // "Brickwall"; null comes back when none matches.
        params.addEquals("appEventID", getEventInfo().getEventId());
        params.addEquals("gridType", "Brickwall");
        HomeScreenGrid grid = gridDao.find(params);
        gridDao.close();
        
        return grid;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("scrollState", scrollView.getScrollY());
        int[] xyState = new int[2];
        xyState[0] = scrollView.getScrollX();
        xyState[1] = scrollView.getScrollY();
        outState.putIntArray("scrollState", xyState);
    }

    /**
     * Reads back the [scrollX, scrollY] array stored under "scrollState".
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the scroll state
        final int[] xyState =
                savedInstanceState.getIntArray("scrollState");
        if (xyState != null) {
            // Posting runs the restorer later on the UI thread instead of scrolling immediately
            // from this callback.
            scrollView.post(new BrickWallScrollRestorer(this, xyState));
        }
    }

    @Override
    protected final void initActionBar() {
        // The action bar shows the logo and home, with home acting as up.
        actionBar = ActionBarFactory.create(
                ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP, getEventInfo());

        // Sets the page banner created for the "Home" placement.
        setBanner(new BannerFactory(
                getAppInfo(), getBannerDao(), imageLoader,
                impressionTracker).createBanner("Home"));
    }

    /**
     * Handles a {@link HomeUpdateEvent} on the UI thread.
     * @param event The update.
     */
    public void onEvent(HomeUpdateEvent event) {
        // Hands the update to runOnUiThread, so the BrickWallUpdater runs on the UI thread
        // whichever thread delivered the event.
        runOnUiThread(new BrickWallUpdater(this));
    }
}
