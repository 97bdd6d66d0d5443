/*
 * Holds decoded bitmaps in a HashMap keyed by URL, counts their allocated bytes against a
 * capacity, and after each store evicts URLs taken from the LruList's removeEldest until the total
 * fits. getImage passes the URL to touch, so reads feed the same order that stores do. Nothing is
 * written anywhere, which is why isPersistent reports false.
 */
package com.ibm.mce.sdk.util.media;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.ibm.mce.sdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class InMemoryLruImageCache implements ImageCache
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final String TAG = "MediaManager.ImageCacheInMemory";
	private static final int MB = 1048576;

	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private LruList<String> lruOrder = new LruList<String>();

	private int capacity;
	private int size;

	public InMemoryLruImageCache(int capacity)
	{
		this.capacity = capacity;
		this.size = 0;
	}

	private String getAllocationStatusString()
	{
		return "[" + (size / MB) + "MB / " + (capacity / MB) + "MB]";
	}

	/**
	 * A null bitmap counts as 0 bytes, so it always fits.
	 */
	private int getImageAllocationSize(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			return 0;
		}

		// From API 19 the full allocation is reported, which can be larger than getByteCount for a
		// bitmap whose buffer is reused; older versions only offer getByteCount.
		if (Build.VERSION.SDK_INT >= 19)
		{
			return getNewBitmapAllocationSize(bitmap);
		}
		else
		{
			return getOldBitmapAllocationSize(bitmap);
		}
	}

	@TargetApi(19)
	private int getNewBitmapAllocationSize(Bitmap bitmap)
	{
		return bitmap.getAllocationByteCount();
	}

	private int getOldBitmapAllocationSize(Bitmap bitmap)
	{
		return bitmap.getByteCount();
	}

	private void updateCapacity(int deltaSize)
	{
		// Integer division truncates for the log, e.g. 1572864 bytes logs as 1MB; a negative delta
		// logs as Deallocating.
		int deltaMB = deltaSize / MB;
		Logger.d(TAG, (deltaSize > 0 ? "Allocating " : "Deallocating ") + deltaMB + "MB. Status: " + getAllocationStatusString());
		size += deltaSize;
		Logger.d(TAG, "Allocation status after: " + getAllocationStatusString());
	}

	@Override
	public Bitmap getImage(String url)
	{
		// The URL is touched even when it isn't cached.
		lruOrder.touch(url);
		return cache.get(url);
	}

	@Override
	public boolean hasImage(String url)
	{
		return cache.containsKey(url);
	}

	@Override
	public boolean isPersistent()
	{
		return false;
	}

	@Override
	public boolean storeImage(String url, Bitmap bitmap)
	{
		int imageSize = getImageAllocationSize(bitmap);
		// An image larger than the whole capacity is refused instead of emptying the cache for it.
		if (imageSize > capacity)
		{
			Logger.d(TAG, "Image too big: " + url + " (" + (imageSize / MB) + " / " + (capacity / MB) + ")");
			return false;
		}
		else
		{
			cache.put(url, bitmap);
			lruOrder.touch(url);
			Logger.d(TAG, "Image stored in cache: " + url);
			updateCapacity(imageSize);

			// A removed URL with no bitmap in the map frees nothing, and the loop moves on to the
			// next eldest.
			while (size > capacity)
			{
				String unloadUrl = lruOrder.removeEldest();
				Bitmap unloadBitmap = cache.remove(unloadUrl);
				if (unloadBitmap != null)
				{
					int unloadSize = getImageAllocationSize(unloadBitmap);
					Logger.d(TAG, "Removing cache image: " + unloadUrl);
					updateCapacity(-1 * unloadSize);
				}
			}
		}
		return true;
	}
}
