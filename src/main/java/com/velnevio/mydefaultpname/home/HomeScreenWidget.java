package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * A tile of a grid: its kind (type), size in grid columns and rows, texts, colours, image, and what a tap does
 * (a sponsor screen first, then webLink, else the action code), for users of at least accessLevel.
 */
@Data
public class HomeScreenWidget {

	/**
	 * Generated when the row is inserted. Rows are inserted in feed order, so ordering a grid's
	 * widgets by this key keeps the feed's order.
	 */
	@DatabaseField(generatedId = true, columnName = "internalId") private int internalId;
	/**
	 * The feed's own id for the tile, kept apart from the local key.
	 */
	@DatabaseField(columnName = "id") private int id;
	/**
	 * Set by the feed parser from the enclosing grid element, and stored as that grid's id.
	 */
	@DatabaseField(foreign = true, columnName = "homeScreenGrid") private HomeScreenGrid homeScreenGrid;
	/**
	 * The sponsor screen is read along with the tile, following its own foreign rows up to three
	 * levels deep.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3, columnName = "screen")
	private SponsorScreen screen;
	@DatabaseField(columnName = "type") private String type;
	/**
	 * In twelfths of the wall (see WidgetMetrics). It is a float, so a tile can span a fraction of
	 * a column.
	 */
	@DatabaseField(columnName = "width") private float width;
	@DatabaseField(columnName = "height") private int height;
	@DatabaseField(columnName = "heightScale") private String heightScale;
	@DatabaseField(columnName = "fullScreen") private boolean fullScreen;
	@DatabaseField(columnName = "phoneRescaleAllowed") private boolean phoneRescaleAllowed;
	@DatabaseField(columnName = "accessibilityLabel") private String accessibilityLabel;
	@DatabaseField(columnName = "bgRGBA") private String bgRGBA;
	@DatabaseField(columnName = "bgImage") private String bgImage;
	@DatabaseField(columnName = "image") private String image;
	@DatabaseField(columnName = "title") private String title;
	@DatabaseField(columnName = "titleBold") private boolean titleBold;
	@DatabaseField(columnName = "titleFontSize") private String titleFontSize;
	@DatabaseField(columnName = "message") private String message;
	@DatabaseField(columnName = "heading") private String heading;
	@DatabaseField(columnName = "headingColor") private String headingColor;
	@DatabaseField(columnName = "headingJustification") private String headingJustification;
	@DatabaseField(columnName = "headingIsBold") private boolean headingIsBold;
	@DatabaseField(columnName = "headingFontSize") private String headingFontSize;
	@DatabaseField(columnName = "headingLocation") private String headingLocation;
	@DatabaseField(columnName = "bold") private boolean bold;
	@DatabaseField(columnName = "fontSize") private String fontSize;
	@DatabaseField(columnName = "footer") private String footer;
	@DatabaseField(columnName = "footerColor") private String footerColor;
	@DatabaseField(columnName = "footerIsBold") private boolean footerIsBold;
	@DatabaseField(columnName = "footerBgColor") private String footerBgColor;
	/** The count-down's end, in Unix seconds. */
	@DatabaseField(columnName = "countDownTo") private String countDownTo;
	/**
	 * The code of what a tap does when the tile has neither a sponsor screen nor a webLink.
	 */
	@DatabaseField(columnName = "action") private int action;
	@DatabaseField(columnName = "webLink") private String webLink;
	@DatabaseField(columnName = "externalLink") private int externalLink;
	@DatabaseField(columnName = "shareEnabled") private boolean shareEnabled;
	@DatabaseField(columnName = "field") private String field;
	@DatabaseField(columnName = "list") private boolean list;
	@DatabaseField(columnName = "buildCode") private String buildCode;
	@DatabaseField(columnName = "accessLevel") private String accessLevel;
}
