/*
 * SAX handler that turns the server's document XML into DocumentData and DocumentAssetData objects
 * for one conference and saves them when the documentInformation element closes. Start tags create
 * the current document or asset and stamp it with the conference's event and client IDs. End tags
 * either finish an object and add it to its list, or copy the element's text into a field of the
 * current asset (inside assets) or the current document. Rows already stored pass on their local
 * data through copyLocalData before the new objects are saved.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles parsing the document XML from the server.
 */
public final class DocumentXmlHandler extends BaseXmlHandler {

    /**
     * inDocument and inAssets track nesting, so a field such as id or order goes to the asset
     * inside an assets block and to the document everywhere else.
     */
    private boolean inDocument = false;
    private DocumentData document = null;
    private List<DocumentData> documents = null;

    private List<DocumentAssetData> assets = null;
    private DocumentAssetData asset = null;

    private boolean inAssets = false;

    public DocumentXmlHandler(Context context,
                              Conference conference) {
        super(context, conference);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Each parse starts with new lists, so a reused handler does not save objects from an
        // earlier parse a second time.
        documents = new ArrayList<>();
        assets = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes)
            throws SAXException {

        if (localName.equals("documentInformation")) {
            // Skip
        } else if (localName.equals("document")) {
            inDocument = true;
            document = new DocumentData();
            document.setAppEventID(conference.getEventId());
            document.setAppClientID(conference.getClientId());
        } else if (localName.equals("assets")) {
            inAssets = true;
        } else if (localName.equals("asset")) {
            asset = new DocumentAssetData();
            // The parent id is copied when the asset starts, so the document's id element must
            // come before its assets for the link to hold.
            asset.setDocumentId(document.getId());
            asset.setAppEventID(conference.getEventId());
            asset.setAppClientID(conference.getClientId());
        }

    }

    @Override
    public void endElement(String uri, String localName,
                           String qName) throws SAXException {
        // Reading and then clearing the shared text buffer means each end tag uses only the text
        // gathered since the previous end tag.
        String value = textBuffer.toString();
        textBuffer.setLength(0);

        if (localName.equals("documentInformation")) {

            DocumentDao dao = new DocumentDao(context);
            for (DocumentData d : documents) {
                // A stored row passes its local data to the new object first, so that data is kept
                // when the row is replaced.
                DocumentData old = dao.findById(d.getId());
                if (old != null) {
                    d.copyLocalData(old);
                }
                try {
                    // createOrUpdate on the ORMLite Dao inserts new ids and updates existing ones;
                    // a failing row is logged and the loop goes on to the next.
                    dao.dao.createOrUpdate(d);
                } catch (SQLException e) {
                    Crashlytics.logException(e);
                }
            }
            dao.close();

            DocumentAssetDao assetDao = new DocumentAssetDao(context);
            for (DocumentAssetData a : assets) {
                DocumentAssetData old = assetDao.findById(a.getId());
                if (old != null) {
                    a.copyLocalData(old);
                }
                // Assets are saved with DocumentAssetDao.saveOrUpdate after the same local-data
                // merge.
                assetDao.saveOrUpdate(a);

            }
            assetDao.close();

        } else if (localName.equals("document")) {
            inDocument = false;
            // The document only joins the list here; it reaches the database when
            // documentInformation ends.
            documents.add(document);
        } else if (localName.equals("assets")) {
            inAssets = false;
        } else if (localName.equals("asset")) {
            // Assets from all documents are gathered in one flat list; each keeps its parent
            // through the documentId set when it started.
            assets.add(asset);
        } else if (inDocument) {
            // Known fields receive the text after IntentFactory.cleanText; unrecognised tags go to
            // setExtraField with the raw text.
            String cleanValue = IntentFactory.cleanText(value);
            if (inAssets) {
                if (localName.equals("id")) {
                    asset.setId(cleanValue);
                } else if (localName.equals("order")) {
                    asset.setOrder(cleanValue);
                } else if (localName.equals("type")) {
                    asset.setType(cleanValue);
                } else if (localName.equals("url")) {
                    asset.setUrl(cleanValue);
                } else if (localName.equals("status")) {
                    asset.setStatus(cleanValue);
                } else if (localName.equals("label")) {
                    asset.setLabel(cleanValue);
                } else if (localName.equals("shareState")) {
                    asset.setShareState(cleanValue);
                } else if (localName.equals("colorFg")) {
                    asset.setForegroundColor(cleanValue);
                } else if (localName.equals("colorBg")) {
                    asset.setBackgroundColor(cleanValue);
                } else {
                    setExtraField(asset, localName, value);
                }
            } else if (localName.equals("id")) {
                document.setId(cleanValue);
            } else if (localName.equals("title")) {
                document.setTitle(cleanValue);
            } else if (localName.equals("details")) {
                document.setDetails(cleanValue);
            } else if (localName.equals("buildCode")) {
                document.setBuildCode(cleanValue);
            } else if (localName.equals("group")) {
                document.setGroup(cleanValue);
            } else if (localName.equals("order")) {
                document.setOrder(cleanValue);
            } else if (localName.equals("status")) {
                document.setStatus(cleanValue);
            } else if (localName.equals("colorFg")) {
                document.setForegroundColor(cleanValue);
            } else if (localName.equals("colorBg")) {
                document.setBackgroundColor(cleanValue);
            } else if (localName.equals("colorText")) {
                document.setTextColor(cleanValue);
            } else if (localName.equals("colorGroupFg")) {
                document.setGroupForegroundColor(cleanValue);
            } else if (localName.equals("colorGroupBg")) {
                document.setGroupBackgroundColor(cleanValue);
            } else if (localName.equals("shortTitle")) {
                document.setShortTitle(cleanValue);
            } else if (localName.equals("assets")) {
                inAssets = true;
            } else {
                setExtraField(document, localName, value);
            }

        }

    }
}
