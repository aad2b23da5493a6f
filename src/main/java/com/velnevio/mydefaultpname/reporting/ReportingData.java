/*
 * ORMLite-mapped reporting row with an event id, an item id, a type, free text in extraData and a
 * reported flag. Each field maps to a column of the same name. For view and click types,
 * ReportingDataSaver keeps one row per event, item and type, with the repeat count stored in
 * extraData as decimal text. LOG_DATA_TYPE rows are inserted as they arrive.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ReportingData implements Serializable {
	private static final long serialVersionUID = -5243442651817932276L;
	
	/**
	 * These values are stored in the dataType column. ReportCounts and ReportingDataSaver also use
	 * them as filter values.
	 */
	public static final String	SLIDE_VIEWS_DATA_TYPE	= "SlideViewsData";
	public static final String	PRESENTATION_VIEWS_DATA_TYPE = "PresentationViewsData";
	public static final String	LOG_DATA_TYPE			= "LogData";
	public static final String	EXHIBITOR_VIEWS_DATA_TYPE = "ExhibitorViewsData";
	public static final String	POSTER_VIEWS_DATA_TYPE = "PosterViewsData";
	public static final String  MAIN_SCREEN_AD_CLICKS_TYPE = "MainScreenAdClicks";

    /**
     * ReportingDataDao.queryItemViews selects rows of these two types.
     */
    public static final String ITEM_VIEWED = "ItemViewed";
    public static final String ITEM_TAPPED = "ItemTapped";
	
	/**
	 * The database assigns this on insert; the field stays 0 before that.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	/**
	 * The column is declared not nullable, so a row needs an event id to be stored.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "dataId")
	private String dataId;

	@DatabaseField(columnName = "dataType")
	private String dataType;

	@DatabaseField(columnName = "extraData")
	private String extraData;

	/**
	 * Stored as text; isReported reads it through StringUtils.isTrue.
	 */
	@DatabaseField(columnName = "reported")
	private String reported;


    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	@Override
	public String toString() {
		// The reported field is left out of this text.
		return "ReportingData{" + "id=" + id + ", appEventID='" + appEventID + '\'' + ", dataId='" + dataId + '\'' + ", dataType='" + dataType + '\'' + ", extraData='" + extraData + '\'' + '}';
	}



	public boolean isReported() {
		return StringUtils.isTrue(reported);
	}

	public void setReported(String value) {
		reported = value;
	}

}
