package com.velnevio.mydefaultpname.banners;

import java.util.concurrent.Callable;

/** Stores banners in one batch. */
final class BatchInsertTask implements Callable<Void> {

	final BannerDao bannerDao;
	final Iterable<BannerData> banners;

	BatchInsertTask(BannerDao bannerDao, Iterable<BannerData> banners) {
		this.bannerDao = bannerDao;
		this.banners = banners;
	}

	@Override
	public Void call() throws Exception {
		// A failing create throws out of call(), and the later banners are not stored.
		for (BannerData banner : banners) {
			bannerDao.dao.create(banner);
		}
		return null;
	}
}
