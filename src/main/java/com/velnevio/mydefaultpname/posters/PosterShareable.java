/*
 * Supplies poster-specific share content on top of ShareableImpl. The poster ID, the "PosterData"
 * type and the event ID identify what is shared, and the email, tweet and Facebook texts come from
 * poster fields and configured share text. A short URL is appended only when setBitlyData has
 * supplied a non-empty one and suppressShareUrl is false. The file shared is the cached poster
 * image at the account's chosen quality.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

public class PosterShareable extends ShareableImpl {


	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = -6375338106930833390L;
	
	private PosterData poster = null;
	/**
	 * Stays null until setBitlyData is called; until then no URL appears in any share text.
	 */
	private BitlyData bitlyData = null;
    private boolean suppressShareUrl;

    public PosterShareable(PosterData poster, boolean suppressShareUrl) {
		
		this.poster = poster;
        this.suppressShareUrl = suppressShareUrl;
	}

	@Override
	public String getDataId() {
		
		return poster.getPosterID();
	}

	@Override
	public String getDataType() {
		
		return "PosterData";
	}

	@Override
	public String getAppEventId() {
		
		return poster.getAppEventID();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		
		this.bitlyData = bitlyData;
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public String getEmailBody() {
		// Builds "Name, Position - Organization", dropping either suffix when that field is empty.
		StringBuilder author = new StringBuilder(poster.getPosterPresenterName());
		if(StringUtils.isNotEmpty(poster.getPosterPresenterPosition())){
			author.append(", "+poster.getPosterPresenterPosition());
		}
		if(StringUtils.isNotEmpty(poster.getPosterPresenterOrganization())){
			author.append(" - "+poster.getPosterPresenterOrganization());
		}
		StringBuilder bitlyUrl = new StringBuilder("");
		// The short URL becomes a linked paragraph, with the same URL as target and text.
		if(!suppressShareUrl && bitlyData != null && StringUtils.isNotEmpty(bitlyData.getBitlyUrl())){
			bitlyUrl.append("<p><a href=\""+bitlyData.getBitlyUrl()+"\">"+bitlyData.getBitlyUrl()+"</a></p>");
		}
		// Title centered in bold, then author, then abstract and the optional link; the fields are
		// inserted without escaping.
		return "<body>" +
				"<p><b><center>" +poster.getPosterTitle()+"</center></b></p>"+
				"<p>"+author.toString()+"</p>"+
				"<p>"+poster.getPosterAbstract()+"</p>"+
				""+bitlyUrl+"</body>";
	}

	@Override
	public String getEmailSubject() {
		return poster.getPosterTitle();
	}

	@Override
	public String getTweetExtra() {
		String hashTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String posterText = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		StringBuilder bitlyUrl = new StringBuilder("");
		// Produces "text URL #tag " with a trailing space, or "text #tag " when no URL applies.
		if(!suppressShareUrl && bitlyData != null && !StringUtils.isEmpty(bitlyData.getBitlyUrl())){
			bitlyUrl.append(bitlyData.getBitlyUrl()+" ");
		}
		return posterText+" "+bitlyUrl+hashTag+" ";
	}

	@Override
	public String getFacebookExtra() {
		String posterText = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		StringBuilder bitlyUrl = new StringBuilder("");
		if(!suppressShareUrl && bitlyData != null && !StringUtils.isEmpty(bitlyData.getBitlyUrl())){
			bitlyUrl.append(bitlyData.getBitlyUrl()+" ");
		}		
		// Same text as the tweet, but without the hashtag.
		return posterText+" "+bitlyUrl;
	}

	@Override
	public File getShareFile() {
		// Looks up the cached file for the poster URL built at the account's poster quality,
		// passing null for two arguments and false for the last.
		return ImageCacheCleaner.getCachedFile(poster.getFilenameURL(EventScribeApplication.getAccountDetails(),null,null,EventScribeApplication.getAccountDetails().getPosterQuality(),false));
	}

}
