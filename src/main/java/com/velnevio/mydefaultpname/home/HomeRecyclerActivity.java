/*
 * Shows the event's Brickwall home grid as a RecyclerView driven by a GridLayoutManager instead of
 * a table. onCreate plays the one-time intro audio, sets the layout, starts sync, builds the
 * secondary menu and calls loadHomeGrid once. The column count is 12, or 6 in portrait on a
 * non-large screen when the grid enables phone portrait mode. Span sizes come from the grid's
 * widgets, and taps pass through an access-level handler. Scroll position is saved and restored,
 * and a HomeUpdateEvent posts a HomeRecyclerUpdater to the UI thread.
 */
package com.velnevio.mydefaultpname.home;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.SearchParameters;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.AccessLevelTileHandler;
import com.velnevio.mydefaultpname.tiles.CellSpacingDecoration;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.TileActionHandler;
import com.velnevio.mydefaultpname.tiles.TileAdapter;
import com.velnevio.mydefaultpname.tiles.WidthSpanSizeLookup;
import com.velnevio.mydefaultpname.tiles.TileTableBuilder;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class HomeRecyclerActivity extends BaseActivity {

    /** A layout for the secondary menu. */
    @Bind(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout = null;
    @Bind(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout = null;
    @Bind(R.id.full_view)
    View fullView;
    private TileTableBuilder tileLayout = null;
    @Bind(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;
    @Bind(R.id.sticky_banner_iv)
    ImageView stickyBanner;

    /**
     * Holds the tiles; its layout manager, decoration and adapter are set in loadHomeGrid.
     */
    @Bind(R.id.tile_wall_recycler)
    RecyclerView tileWall;
    @Bind(R.id.brickwall_scroller)
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Crashlytics.setUserIdentifier(EventScribeApplication.getAccountDetails().getAccountID());

        // if audio intro then play audio intro
        if (StringUtils.isNotEmpty(getAppInfo().getAudioIntro())
                && "-1".equals(PreferenceStore.getString(getEventInfo()
                        .getClientId() + "audioPlayed" + getEventInfo().getEventId()))) {
            Intent i = new Intent(this.getApplicationContext(),
                    IntroAudioService.class);
            i.putExtra(IntroAudioService.EXTRA_PLAY,
                    IntroAudioService.EXTRA_PLAY);
            startService(i);

            PreferenceStore.putString(
                    getEventInfo().getClientId() + "audioPlayed"
                            + getEventInfo().getEventId(), "audioPlayed");
        }

        setContentLayout(R.layout.brickwall);
        // Removes the window's own background drawable, leaving what paintBackground draws on
        // fullView.
        getWindow().setBackgroundDrawable(null);
        BackgroundServiceManager.startSync(this, getEventInfo().getEventId());
        hearsEvents = true;

        // The menu is built once here, never hidden, and its actions get only event info and the
        // social URLs.
        SecondaryMenuController menuController = new
                SecondaryMenuController(this, imageLoader, getEventInfo());

        ActionMenuBuilder actions = new ActionMenuBuilder(this)
                .withEventInfo(getEventInfo())
                .withFacebookUrl(getEventInfo().getConfig().getFacebookURL())
                .withTwitterUrl(getAppInfo().getTwitterURL());
        menuController.buildMenu(getAppInfo().getMenusJson(), secondaryMenuBackground,
                secondaryMenuLayout, secondaryMenuIconLayout, actions);

        // The tile wall is set up once in onCreate; nothing in this activity reloads it on resume.
        loadHomeGrid();
    }



    /**
     * Load the brickwall {@link HomeScreenGrid} and set up the tile wall for it.
     */
    final void loadHomeGrid() {
        HomeScreenGridDao gridDao =
                new HomeScreenGridDao(getApplicationContext());
        SearchParameters params = new SearchParameters();
        // Looks up the grid by the app's event id with gridType "Brickwall".
        params.addEquals("appEventID", getAppInfo().getEventID());
        params.addEquals("gridType", "Brickwall");
        HomeScreenGrid grid = gridDao.find(params);
        gridDao.close();

        if (grid == null) {
            // With no stored grid, this asks NavigationHelper to refresh the event and leaves the
            // wall empty.
            NavigationHelper.refresh(getEventInfo().getEventId(), 23);
        } else {
            tileWall.setHasFixedSize(false);
            // The default is 12 columns; a portrait, non-large screen with phone portrait mode on
            // gets 6, and landscape or large screens keep 12.
            int columnCount = 12;
            if (grid.isPhonePortModeOn() && getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT && !getResources().getBoolean(R.bool.islarge)) {
                columnCount = 6;
            }
            final GridLayoutManager glm = new GridLayoutManager(this, columnCount);
            ArrayList widgets = new ArrayList<>(grid.getWidgetsCollection());
            // The grid's widgets are copied into a list that WidthSpanSizeLookup uses to give each
            // item its span.
            WidthSpanSizeLookup lookup = new WidthSpanSizeLookup(widgets);
            glm.setSpanSizeLookup(lookup);
            tileWall.setLayoutManager(glm);
            // Spacing between cells comes from the grid's cell spacing value.
            CellSpacingDecoration itemDecoration = new CellSpacingDecoration(grid.getCellSpacing());
            tileWall.addItemDecoration(itemDecoration);

            // The adapter receives the same columnCount as the layout manager, along with a
            // TileActionHandler wrapped by the account's access level.
            tileWall.setAdapter(new TileAdapter(grid, getEventInfo(), columnCount, new AccessLevelTileHandler(
                    EventScribeApplication.getAccountDetails().getAccountAccessLevel(), new TileActionHandler(this,
                    new TileActionDispatcher(getEventInfo()), EventScribeApplication.getAccountDetails(), getImpressionTracker())),
                    getImpressionTracker()));
            // The builder is used here only to paint the grid background onto fullView.
            tileLayout = new TileTableBuilder(this, grid, scrollView, getImpressionTracker());
            tileLayout.paintBackground(fullView);

            if (grid.getStickyBanners() != null) {
                grid.getStickyBanners();
            }
        }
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the scroll state
        final int[] xyState =
                savedInstanceState.getIntArray("scrollState");
        if (xyState != null) {
            scrollView.post(new HomeRecyclerScrollRestorer(this, xyState));
        }
    }

    @Override
    protected final void initActionBar() {
        // The action bar shows the logo and home, with home acting as up; no page banner is set
        // here.
        actionBar = ActionBarFactory.create(
                ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP, getEventInfo());

    }

    /**
     * Handles a {@link HomeUpdateEvent} on the UI thread.
     * @param event The update.
     */
    public void onEvent(HomeUpdateEvent event) {
        // The HomeRecyclerUpdater runs on the UI thread whichever thread delivered the event.
        runOnUiThread(new HomeRecyclerUpdater(this));

    }
}
