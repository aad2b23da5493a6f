/*
 * Shows one document and its assets. onCreate looks up the document by the id in the launching
 * intent and applies its group, title, details and colours to the bound views. It then loads the
 * document's assets for the current conference and inflates one clickable label per asset. An MP3
 * or PDF already in the public Downloads directory opens from that file; otherwise, and for every
 * other asset type, the click opens the asset's URL or link. A colour string that fails to parse
 * leaves the view's default colour in place.
 */
package com.velnevio.mydefaultpname.documents;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.primraer2016.R;

import java.io.File;
import java.util.List;

/**
 * A document item view.
 */
public class DocumentViewActivity extends BaseActivity {

    /**
     * DocumentViewActivity$$ViewBinder assigns these fields directly, so they cannot be private.
     */
    @Bind(R.id.base_view) RelativeLayout baseView;

    @Bind(R.id.document_group_tv) TextView documentGroup;
    @Bind(R.id.document_title_tv) TextView documentTitle;
    @Bind(R.id.document_details_tv) TextView documentDetails;

    @Bind(R.id.asset_holder_ll) LinearLayout assetHolder;

    private DocumentData document = null;
    private List<DocumentAssetData> assets = null;

    /** Create an intent for launching this view. */
    public static Intent newIntent(Context context, String documentId) {
        Intent intent = new Intent(context, DocumentViewActivity.class);
        intent.putExtra("documentId", documentId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.document_view);

        final String documentId = getIntent()
                .getStringExtra("documentId");
        final DocumentDao dao = new DocumentDao(this.getApplicationContext());
        final DocumentAssetDao assetDao = new DocumentAssetDao(this.getApplicationContext());

        // The result of findById is used without a null check, so the id must name a stored
        // document.
        document = dao.findById(documentId);

        // Assets are matched on event, client and document id, so assets under the same document
        // id in another conference are left out.
        QueryParams qp = new QueryParams();
        qp.addEquals("appEventID", getConference().getEventId());
        qp.addEquals("appClientID", getConference().getClientId());
        qp.addEquals("documentId", documentId);

        if (StringUtils.isNotEmpty(document.getGroup())) {
            documentGroup.setText(document.getGroup());
            if (StringUtils.isNotEmpty(document.getGroupBackgroundColor())) {
                setViewBackground(documentGroup, document.getGroupBackgroundColor());
            }

            if (StringUtils.isNotEmpty(document.getGroupForegroundColor())) {
                setTextColorFromHex(documentGroup, document.getGroupForegroundColor());
            }

        } else {
            // Without a group, the group label is collapsed to zero height instead of showing
            // empty text.
            BookmarkIcon.setHeight(documentGroup, 0);
        }

        documentTitle.setText(document.getTitle());
        if (StringUtils.isNotEmpty(document.getForegroundColor())) {
            setTextColorFromHex(documentTitle, document.getForegroundColor());
        }

        // The document's background colour is applied to the whole base layout, not only to the
        // title.
        if (StringUtils.isNotEmpty(document.getBackgroundColor())) {
            setViewBackground(baseView, document.getBackgroundColor());
        }

        documentDetails.setText(document.getDetails());
        if (StringUtils.isNotEmpty(document.getTextColor())) {
            setTextColorFromHex(documentDetails, document.getTextColor());
        }

        // Both DAOs are closed right after this last query, before any asset views are inflated.
        assets = assetDao.find(qp);
        dao.close();
        assetDao.close();

        if (assets != null) {
            LayoutInflater layoutInflater = getLayoutInflater();

            File downloadDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            for (final DocumentAssetData asset : assets) {

                // The holder is passed as parent only for layout params and the view is not
                // attached; addView below attaches it once its click handling is set.
                final TextView assetView = (TextView) layoutInflater
                        .inflate(R.layout.document_asset_view, assetHolder, false);

                assetView.setText(asset.getLabel());

                if (StringUtils.isNotEmpty(asset.getForegroundColor())) {
                    String fgColorStr = asset.getForegroundColor();
                    try {
                        // Asset colours go through Color.parseColor, which accepts forms such as
                        // #RRGGBB and #AARRGGBB and throws IllegalArgumentException for anything
                        // else, leaving the label's layout text colour.
                        assetView.setTextColor(Color.parseColor(fgColorStr));
                    } catch (IllegalArgumentException ignored) {
                        // This would happen if we tried to do an
                        // invalid color conversion.
                    }
                }

                if (StringUtils.isNotEmpty(asset.getBackgroundColor())) {
                    String bgColorStr = asset.getBackgroundColor();
                    try {
                        // mutate gives this label its own copy of the drawable, so recolouring it
                        // does not change other labels that share the same background resource.
                        // The cast requires the layout's background to be a GradientDrawable.
                        GradientDrawable background =
                                (GradientDrawable) assetView.getBackground().mutate();
                        background.setColor(Color.parseColor(bgColorStr));

                    } catch (IllegalArgumentException ignored) {
                        // This would happen if we tried to do an
                        // invalid color conversion.
                    }
                }

                // Only MP3 and PDF assets are downloaded by DocumentAssetDownloader, and the local
                // path here is built the same way it is there.
                if (asset.isMp3() || asset.isPdf()) {
                    File assetFile = new File(
                            downloadDir, FileUtils.getFileName(asset.getUrl()));

                    // With no local copy, the label opens the asset's URL.
                    if (!assetFile.exists()) {
                        assetView.setOnClickListener(new OpenUrlListener(this, asset));

                    } else {

                        // A local PDF opens as a file and a local MP3 through the audio listener.
                        if (asset.isPdf()) {
                            assetView.setOnClickListener(new OpenFileListener(this, assetFile));
                        } else if (asset.isMp3()) {
                            assetView.setOnClickListener(new OpenAudioListener(this, assetFile));
                        }

                    }

                } else {
                    // Any other asset type opens as a link.
                    assetView.setOnClickListener(new OpenLinkListener(this, asset));
                }

                assetHolder.addView(assetView);
            }
        }

    }

    @Override
    protected final void setupActionBar() {
        // The action bar shows a custom view built for the conference, and the Default banner
        // comes from BannerFactory.
        actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
        BannerFactory bannerFactory = new BannerFactory(getAppInfo(),
                getBannerDao(), imageLoader, getImpressionTracker());
        setBanner(bannerFactory.createBanner("Default"));
    }

    /**
     * Sets the background color of the given {@link View}.
     * 
     * @param viewToColor The View to be colored.
     * @param hexColor The color, in hex format, to be applied.
     */
    private static void setViewBackground(View viewToColor, String hexColor) {
        // If ColorParser.parse throws IllegalArgumentException for unparseable input, the view's
        // background stays unchanged.
        try {
            final int colorValue = ColorParser.parse(hexColor);
            ColorDrawable docBg = new ColorDrawable(colorValue);
            BackgroundUtils.setBackground(viewToColor, docBg);

        } catch (IllegalArgumentException ignored) {
            // This would happen if we tried to do an
            // invalid color conversion.
        }
    }

    /**
     * Parses a hex colour with ColorParser and applies it as the text colour; an unparseable
     * string leaves the current colour.
     */
    private static void setTextColorFromHex(TextView viewToColor, String hexColor) {
        try {
            final int colorValue = ColorParser.parse(hexColor);
            viewToColor.setTextColor(colorValue);

        } catch (IllegalArgumentException ignored) {
            // This would happen if we tried to do an
            // invalid color conversion.
        }
    }

}
