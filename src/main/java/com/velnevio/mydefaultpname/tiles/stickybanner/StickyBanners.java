package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.velnevio.mydefaultpname.banners.Banner;

import java.util.List;

import lombok.Data;

/** The banners kept at the foot of the tile wall. */
@Data
public class StickyBanners {

	private List<Banner> banners;
}
