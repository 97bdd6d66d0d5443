/*
 * Fetches images over HTTP and decodes them at a power-of-two reduced resolution when a maximum
 * size is given, going through the shared MediaCache first. loadImageInCurrentThread searches
 * every cache level, downloads on a miss, stores the result in every level, then reports to the
 * callback. loadImage runs the same work on one shared background thread, so queued loads run one
 * at a time.
 */
package com.ibm.mce.sdk.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.ibm.mce.sdk.api.MediaManager;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MediaLoader
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private static final Executor LOAD_EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Decodes only the bounds of a first download, so no pixels are allocated. That pass runs
	 * before the -1 check, so even an unsized load requests the URL twice.
	 */
	private static int calculateInSampleSize(String url, int reqWidth, int reqHeight) throws IOException
	{
		int inSampleSize = 1;
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		
		connection.setDoInput(true);
		connection.setInstanceFollowRedirects(true);
		connection.connect();
		InputStream input = connection.getInputStream();

		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try
		{
			BitmapFactory.decodeStream(input, null, options);
		}
		finally
		{
			input.close();
			connection.disconnect();
		}

		if (reqHeight == -1 || reqWidth == -1)
		{
			return 1;
		}

		int dimThatMustBeSmall;
		int dimThatMustBeBig;

		// Matches the image to the target's orientation: for a target taller than it is wide, the
		// longer image side is checked against reqHeight and the shorter against reqWidth;
		// otherwise the shorter side goes against reqHeight and the longer against reqWidth.
		if (reqHeight > reqWidth)
		{
			dimThatMustBeBig = Math.max(options.outHeight, options.outWidth);
			dimThatMustBeSmall = Math.min(options.outHeight, options.outWidth);
		}
		else
		{
			dimThatMustBeBig = Math.min(options.outHeight, options.outWidth);
			dimThatMustBeSmall = Math.max(options.outHeight, options.outWidth);
		}

		if (dimThatMustBeBig > reqHeight || dimThatMustBeSmall > reqWidth)
		{
			final int halfHeight = dimThatMustBeBig / 2;
			final int halfWidth = dimThatMustBeSmall / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth)
			{
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * maxDimOne is used as the required width and maxDimTwo as the height; an IOException in
	 * either request yields null.
	 */
	private static Bitmap getBitmapFromURL(String src, int maxDimOne, int maxDimTwo)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize  = calculateInSampleSize(src, maxDimOne, maxDimTwo);
			options.inJustDecodeBounds=false; // true= Get height and width without actually loading the images into memory
			
			HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
			connection.setDoInput(true);
			connection.setInstanceFollowRedirects(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap bitmap;
			try
			{
				bitmap = BitmapFactory.decodeStream(input, null, options);
			}
			finally
			{
				input.close();
				connection.disconnect();
			}
			Logger.d("MediaManager", "Downloaded image: " + bitmap);
			return bitmap;
		}
		catch (IOException e)
		{
			Logger.e("MediaManager", "Failed to download image from " + src, e);
			return null;
		}
	}

	public static void loadImage(final String url, final Point maxSize, final MediaManager.OnImageLoadTask callback)
	{
		LOAD_EXECUTOR.execute(new Runnable()
		{

			@Override
			public void run()
			{
				loadImageInCurrentThread(url, maxSize, callback);
			}
		});
	}

	public static void loadImageInCurrentThread(String url, Point maxSize, MediaManager.OnImageLoadTask callback)
	{
		Logger.d("MediaManager", "Loader getting " + url);
		// false searches every level, persistent ones included.
		Bitmap bitmap = MediaManager.getImageCache().getImage(url, false);
		if (bitmap == null)
		{
			Logger.d("MediaManager", "Loader couldn't find stored image in cache for  " + url);
			bitmap = getBitmapFromURL(url, maxSize != null ? maxSize.x : -1, maxSize != null ? maxSize.y : -1);
			// false stores into every level, persistent ones included; a failed download still
			// reaches this call with a null bitmap.
			MediaManager.getImageCache().storeImage(url, bitmap,false);
			Logger.d("MediaManager", "Image downloaded from " + url);
		}
		else
		{
			Logger.d("MediaManager", "Loader found stored image in cache for " + url);
		}
		// The callback is optional and runs on the thread that did the load, which is the executor
		// thread when loadImage was used.
		if (callback != null)
		{
			if (bitmap != null)
			{
				callback.imageLoaded(url, bitmap);
			}
			else
			{
				callback.imageLoadFailed(url);
			}
		}
	}
}
