/*
 * Shows one exhibitor booth passed in by intent. onCreate reads the booth, optionally requests a
 * shortened share link, then fills the name, number, description, contact and logo views and hides
 * whichever optional parts the booth lacks. onResume rebuilds a configurable secondary action menu
 * from the conference's booth JSON each time the screen returns, and getSpeaker supplies that menu
 * with the booth's first speaker record. The options menu shares the booth or opens the send-info
 * screen for its company, and onDestroy closes the controller opened in onCreate.
 */
package com.velnevio.mydefaultpname.booths;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.imageloader.options.ImageLoadOptions;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.views.SessionTextSetter;
import com.velnevio.primraer2016.R;

import java.util.List;

public class BoothDisplayActivity extends BaseActivity {
    @Bind(R.id.logo) ImageView logo = null;
    @Bind(R.id.company_name) TextView companyName = null;
    @Bind(R.id.booth_number) TextView boothNumber = null;
    @Bind(R.id.company_scrollable_data) TextView companyScrollableData= null;
    @Bind(R.id.company_phone) TextView companyPhone = null;
    @Bind(R.id.company_email) TextView companyEmail = null;
    @Bind(R.id.exLogo1) ImageView exLogo1 = null;
    @Bind(R.id.exLogo2) ImageView exLogo2 = null;
    @Bind(R.id.facebook_link) ImageView facebookLink = null;
    @Bind(R.id.linked_in_link) ImageView linkedInLink = null;
    @Bind(R.id.twitter_link) ImageView twitterLink = null;
    /**
     * Created in onCreate and closed in onDestroy.
     */
    BoothController controller = null;
    /**
     * Read from the "boothData" extra. Every step in onCreate and onResume dereferences it, so the
     * launching intent must supply it.
     */
    BoothData booth = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.booth_display);
        booth = (BoothData) getIntent().getSerializableExtra("boothData");

        // Unless sharing is suppressed, this asks for a short URL tagged with the booth ID, the
        // type "BoothData" and the event ID. The long URL is built from the account's IDs plus the
        // booth ID, with empty strings in the other slots.
        if (!this.getConfig().supressSharing()) {
            BitlyData bitlyData = new BitlyData();
            bitlyData.setDataId(booth.getBoothID());
            bitlyData.setDataType("BoothData");
            bitlyData.setAppEventID(getEventInfo().getEventId());
            NavigationHelper.shortenUrl(getApplicationContext(), bitlyData,
            									ShareUrlBuilder.build(EventScribeApplication.getAccountDetails().getAccountID(),
                        EventScribeApplication.getAccountDetails().getAccountEventID(),
                        EventScribeApplication.getAccountDetails().getAccountClientID(),
                        "", booth.getBoothID(), "", ""));
        }

        controller = new BoothController(this.getApplicationContext(), getConference());

        // A booth without a logo collapses the logo view with GONE instead of loading an image.
        if (booth.hasLogo()) {
            imageLoader.displayImage(logo, booth.getBitmapURL(), new ImageLoadOptions());
        } else {
            logo.setVisibility(View.GONE);
        }

        companyName.setText(booth.getCompanyName());

        // The number is shown with a "Booth " prefix only when the app configuration enables
        // exhibitor booths; otherwise the view is removed from the layout.
        if (EventScribeApplication.getConfigInfo().showExBooths()) {
            boothNumber.setText("Booth " + booth.getCompanyBoothNumber());
        } else {
            boothNumber.setVisibility(View.GONE);
        }

        // The long description is parsed as HTML after two break tags are appended to its end.
        companyScrollableData.setText(Html.fromHtml(booth.getCompanyDescriptionLong() + "</br></br>"));
        // Email passes GONE and phone passes INVISIBLE as the hidden state: GONE gives up the
        // view's layout space, while INVISIBLE keeps it so neighbouring views stay in place.
        SessionTextSetter.setTextOrHide(companyEmail, booth.getCompanyEmail(), booth.getCompanyEmail(), View.GONE);
        SessionTextSetter.setTextOrHide(companyPhone, booth.getCompanyTelephone(), booth.getCompanyTelephone(), View.INVISIBLE);

        // stays true while no extra logo or social link is shown; the divider line is hidden then
        boolean noLogoOrLink = true;

        if (StringUtils.isNotEmpty(booth.getExLogo1())) {
            exLogo1.setVisibility(View.VISIBLE);
            imageLoader.displayImage(exLogo1, booth.getExLogo1());
            noLogoOrLink = false;
        } else {
            exLogo1.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(booth.getExLogo2())) {
            exLogo2.setVisibility(View.VISIBLE);
            imageLoader.displayImage(exLogo2, booth.getExLogo2());
            noLogoOrLink = false;
        } else {
            exLogo2.setVisibility(View.GONE);
        }

        // Each social link gets a click listener only when its value is present; the listeners
        // receive this activity rather than the link text.
        if (StringUtils.isNotEmpty(booth.getCompanyFacebook())){
            facebookLink.setVisibility(View.VISIBLE);
            facebookLink.setOnClickListener(new FacebookLinkListener(this));
            noLogoOrLink = false;
        } else {
            facebookLink.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(booth.getCompanyLinkedIn())) {
            linkedInLink.setVisibility(View.VISIBLE);
            linkedInLink.setOnClickListener(new LinkedInLinkListener(this));
            noLogoOrLink = false;
        } else {
            linkedInLink.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(booth.getCompanyTwitter())) {
            twitterLink.setVisibility(View.VISIBLE);
            twitterLink.setOnClickListener(new TwitterLinkListener(this));
            noLogoOrLink = false;
        } else {
            // With the last social link hidden, the middle link is pinned to the parent's right
            // edge, keeping the row flush right.
            twitterLink.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) linkedInLink.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // Example: a booth with no extra logo and no social link leaves the flag true, so the
        // divider is removed; any single present item is enough to show it.
        if (noLogoOrLink) {
            findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        // Runs last, after every view is filled, and hands the navigation record built for this
        // booth to NavigationHelper.
        NavigationHelper.dispatch(getApplicationContext(), navigationDataFactory.create(booth));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The menu is built only when the booth JSON is non-empty and the home screen version is 2
        // or higher.
        boolean hasSecondaryMenu = (StringUtils.isNotEmpty(getConference().getConfig().getBoothJson()) &&
                getConference().getConfig().getHomeScreenVersion() > 1);

        if (hasSecondaryMenu) {
            LinearLayout secondaryMenuIconRow = (LinearLayout) findViewById(R.id.secondary_menu_icons);
            // onResume runs on each return to the foreground and the menu is rebuilt each time, so
            // the icon row is cleared first.
            secondaryMenuIconRow.removeAllViews();

            RelativeLayout secondaryMenu = (RelativeLayout) findViewById(R.id.secondary_menu);
            ImageView secondaryMenuBackground = (ImageView) findViewById(R.id.secondary_menu_background_iv);

            SecondaryMenuController secondaryController = new SecondaryMenuController(this, imageLoader, getConference());

            // The builder carries the conference, the account, the booth, its first speaker and
            // its share data, plus three booth-specific callback objects that each receive this
            // activity.
            ActionMenuBuilder actionMenuBuilder = new ActionMenuBuilder(this).conference(getConference()).callback(new BoothMenuCallback(this))
                    .listener(new BoothMenuListener(this)).account(EventScribeApplication.getAccountDetails()).handler(new BoothMenuHandler(this))
                    .speaker(getSpeaker()).booth(booth).shareable(new BoothShareable(booth)).facebookUrl(booth.getCompanyFacebook());

            secondaryController.build(getConference().getConfig().getBoothJson(), secondaryMenuBackground, secondaryMenu, secondaryMenuIconRow, actionMenuBuilder);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having created the controller.
        controller.close();
    }

    /**
     * Returns the first speaker row that matches this event and booth, or null when there is none.
     * The DAO is closed in finally, so it closes on both return paths.
     */
    private BoothSpeakerData getSpeaker() {
        BoothSpeakerDao boothSpeakerDao = new BoothSpeakerDao(this.getApplicationContext(), getConference());
        QueryParams queryParams = new QueryParams();
        queryParams.addEquals("appEventID", getConference().getEventId());
        queryParams.addEquals("boothID", booth.getBoothID());
        List<BoothSpeakerData> boothSpeakers = boothSpeakerDao.find(queryParams);
        try {
            if (boothSpeakers.size() > 0) {
                return boothSpeakers.get(0);
            } else {
                return null;
            }
        } finally {
            boothSpeakerDao.close();
        }
    }

    @Override
    protected final void setupActionBar() {
        // Shows the up affordance in the action bar instead of a custom title.
        actionBar = ActionBarFactory.create(ActionBar.DISPLAY_HOME_AS_UP, getConference());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.booth_display, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Share and send-info consume the event and return true; any other item is left to
        // BaseActivity's handling.
        if (item.getItemId() == R.id.share) {
            BoothShareable shareable = new BoothShareable(booth);
            NavigationHelper.share(this, shareable);
        } else if (item.getItemId() == R.id.sendInfo) {
            String exhibitorID = booth.getCompanyID();
            Intent intent = new Intent(this, SendExhibitorInfoActivity.class);
            // The send-info screen receives the booth's company ID under the "companyID" key.
            intent.putExtra("companyID", exhibitorID);
            startActivity(intent);
        } else {
            handled = super.onOptionsItemSelected(item);
            return handled;
        }
        handled = true;
        return handled;
    }
}
