/*
 * Chains ImageCache levels in the order they were added and searches them front to back. A hit at
 * a deeper level is copied into every level before it, so later reads find it sooner. With
 * nonPersistentOnly, persistent levels are skipped and the walk stops after the first
 * non-persistent level.
 */
package com.ibm.mce.sdk.util.media;

import android.graphics.Bitmap;

import com.ibm.mce.sdk.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class MediaCache
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final String TAG = "MediaManager.MediaCache";

	private List<ImageCache> cacheLevels;

	public MediaCache()
	{
		this.cacheLevels = new LinkedList<ImageCache>();
	}

	public void addCacheLevel(ImageCache cacheLevel)
	{
		cacheLevels.add(cacheLevel);
	}

	public Bitmap getImage(String url, boolean nonPersistentOnly)
	{
		Bitmap bitmap = null;
		// Counts the levels passed before the hit: a hit in the third level leaves 2, so the image
		// is stored into levels 0 and 1.
		int cacheLevel = 0;
		
		for (ImageCache cache : cacheLevels)
		{
			if (!cache.isPersistent() || !nonPersistentOnly)
			{
				bitmap = cache.getImage(url);
				
				if (bitmap != null)
				{
					break;
				}
			}
			
			if (nonPersistentOnly && !cache.isPersistent())
			{
				break;
			}
			
			++cacheLevel;
		}
		
		if (bitmap != null)
		{
			Logger.d(TAG, "Image " + (nonPersistentOnly ? "non-persistent " : "") + "cache hit (level " + cacheLevel + ") for " + url);
			for (int i = 0; i < cacheLevel; ++i)
			{
				cacheLevels.get(i).storeImage(url, bitmap);
			}
		}
		else
		{
			Logger.d(TAG, "Image " + (nonPersistentOnly ? "non-persistent " : "") + "cache miss for " + url);
		}
		
		return bitmap;
	}

	/**
	 * Levels that already hold the URL are skipped; returns true if any level accepted the image.
	 */
	public boolean storeImage(String url, Bitmap bitmap, boolean nonPersistentOnly)
	{
		boolean result = false;

		for (ImageCache cacheLevel : cacheLevels)
		{
			if ((!cacheLevel.isPersistent() || !nonPersistentOnly) && !cacheLevel.hasImage(url))
			{
				boolean cacheResult = cacheLevel.storeImage(url, bitmap);
				result = cacheResult || result;
			}
			if (nonPersistentOnly && !cacheLevel.isPersistent())
			{
				break;
			}
		}

		return result;
	}
}
