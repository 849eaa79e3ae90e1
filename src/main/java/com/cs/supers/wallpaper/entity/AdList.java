/*
 * Wraps the list of banners, which starts as an empty list rather than null.
 */
package com.cs.supers.wallpaper.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the daily tab.
 */
public class AdList {

	private List<Ad> banners = new ArrayList<Ad>();

	public List<Ad> getBanners() {
		return banners;
	}
}
