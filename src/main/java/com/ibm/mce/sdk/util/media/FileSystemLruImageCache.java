/*
 * Keeps bitmaps as PNG files in a folder under the app's external cache directory, each file named
 * by a numeric index, and evicts entries taken from the index's removeEldest once the summed file
 * sizes exceed the capacity in bytes. The inner LruOrderIndex keeps the url-to-entry map and the
 * ordered list together and rewrites order.json after every change, so the order survives
 * restarts. The cache and the index share state both ways: the index constructor sets the cache's
 * lruOrder field and adds to its size through updateCapacity while loading, and updateCapacity
 * calls back into the index to evict. If the folder or the index can't be set up, cacheFolder
 * stays null, and getImage, hasImage and storeImage then report a miss or a failure.
 */
package com.ibm.mce.sdk.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ibm.mce.sdk.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileSystemLruImageCache implements ImageCache
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * Sizes are tracked in bytes; this is used only to express them in megabytes in log messages.
	 */
	private static final long MB = 1024 * 1024; 
	private static final String TAG = "MediaManager.ImageCacheFile";
	
	/**
	 * Pairs an image URL with the numeric name of its file in the cache folder; equality and
	 * hashing use the URL alone, so two entries for one URL with different file indexes compare
	 * equal.
	 */
	class CacheEntry
	{
		private String url;
		private long fileIndex;

		public long getFileIndex()
		{
			return fileIndex;
		}

		public String getUrl()
		{
			return url;
		}

		public CacheEntry(String url, long fileIndex)
		{
			this.url = url;
			this.fileIndex = fileIndex;
		}

		@Override
		public boolean equals(Object o)
		{
			// If the object is compared with itself then return true   
			if (this == o)
			{
				return true;
			}
			// Only a non-null object of exactly this class can be equal
			if (!(o != null && CacheEntry.class == o.getClass()))
			{
				return false;
			}
			// Entries are equal when their URLs are equal
			CacheEntry c = (CacheEntry) o;
			return url.equals(c.url);
		}

		@Override
		public int hashCode()
		{
			return url.hashCode();
		}
	}

	/**
	 * Serializes the order as {"order":[{"url":...,"fileIndex":...}]} in getItems order. nextIndex
	 * is the next unused file name and only grows, so a new file never reuses an index that was
	 * loaded.
	 */
	class LruOrderIndex
	{
		private FileSystemLruImageCache cache;
		private File file;
		private LruList<CacheEntry> order;
		private Map<String, CacheEntry> entries;
		private long nextIndex = 0;

		public LruOrderIndex(FileSystemLruImageCache cache, File file) throws FileNotFoundException, JSONException
		{

			this.cache = cache;
			this.file = file;
			// Must happen before load, because load calls cache.updateCapacity, which may evict
			// through cache.lruOrder.
			cache.lruOrder = this;
			order = new LruList<CacheEntry>();
			entries = new HashMap<String, CacheEntry>();
			if (file.exists())
			{
				try
				{
					load();
				}
				catch (Exception e)
				{

					// Load adds entries one by one, so saving here keeps the entries read before
					// the failure and overwrites the bad file with them.
					save();
				}
			}
			else
			{
				// A missing index file is created at once with an empty order.
				save();
			}
		}

		/**
		 * Reads lines while the reader reports ready, then parses the trimmed text as a single
		 * JSON object.
		 */
		private JSONObject readJson(File file) throws IOException, JSONException
		{
			FileInputStream fis = new FileInputStream(file);
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));
			StringBuilder sb = new StringBuilder();
			String l;
			while (in.ready())
			{
				l = in.readLine();
				if (l == null)
					break;
				sb.append(l).append("\n");
			}
			in.close();
			return new JSONObject(sb.toString().trim());
		}

		/**
		 * Entries whose image file no longer exists are dropped. For each kept entry nextIndex
		 * becomes one past the largest index seen (indexes 3 and 7 give 8), and its file size is
		 * added to cache.size, which may already evict if the stored files exceed capacity.
		 */
		private void load() throws IOException, JSONException
		{
			JSONObject json = readJson(file);
			JSONArray orderArray = json.getJSONArray("order");
			for (int i = 0; i < orderArray.length(); ++i)
			{
				JSONObject entryJson = orderArray.getJSONObject(i);
				long fileIndex = entryJson.getLong("fileIndex");
				String url = entryJson.getString("url");
				CacheEntry entry = new CacheEntry(url, fileIndex);
				if (cache.isEntryValid(entry))
				{
					order.add(entry);
					entries.put(url, entry);
					nextIndex = Math.max(nextIndex, fileIndex + 1);
					cache.updateCapacity(true, entry);
				}
			}
		}

		/**
		 * Rewrites the whole file on every call, so each add, remove, touch or eviction costs a
		 * full serialization.
		 */
		private void save() throws FileNotFoundException, JSONException
		{
			JSONObject json = new JSONObject();
			JSONArray orderArray = new JSONArray();
			for (CacheEntry entry : order.getItems())
			{
				JSONObject entryJson = new JSONObject();
				entryJson.put("url", entry.getUrl());
				entryJson.put("fileIndex", entry.getFileIndex());
				orderArray.put(entryJson);
			}
			json.put("order", orderArray);
			PrintWriter pw = new PrintWriter(file);
			pw.println(json.toString());
			pw.close();
		}

		synchronized public CacheEntry addEntry(String url) throws FileNotFoundException, JSONException
		{
			// Post-increment hands out the current value and reserves it, so stores serialized by
			// this lock get distinct file names.
			long fileIndex = nextIndex++;
			CacheEntry entry = new CacheEntry(url, fileIndex);
			order.add(entry);
			entries.put(url, entry);
			// The entry is persisted before its image file exists; storeImage removes it again if
			// writing the file fails.
			save();
			return entry;
		}

		synchronized public void removeEntry(CacheEntry entry) throws FileNotFoundException, JSONException
		{
			order.remove(entry);
			entries.remove(entry.getUrl());
			save();
		}

		synchronized public boolean isEmpty()
		{
			return order.isEmpty();
		}

		synchronized public CacheEntry removeEldest() throws FileNotFoundException, JSONException
		{
			// updateCapacity checks isEmpty before each call.
			CacheEntry entry = order.removeEldest();
			entries.remove(entry.getUrl());
			save();
			return entry;
		}

		/**
		 * An unknown URL returns null without writing the file; a hit passes the entry to
		 * order.touch and persists the resulting order.
		 */
		synchronized public CacheEntry touchEntry(String url) throws FileNotFoundException, JSONException
		{
			if (hasEntry(url))
			{
				CacheEntry entry = entries.get(url);
				order.touch(entry);
				save();
				return entry;
			}
			else
			{
				return null;
			}
		}

		/**
		 * Recomputes cache.size from zero: entries whose file still exists are counted again
		 * through updateCapacity, which may evict, and entries with missing files are dropped from
		 * both the list and the map.
		 */
		synchronized public void revalidate() throws FileNotFoundException, JSONException
		{
			cache.size = 0;
			for (CacheEntry entry : order.getItems())
			{
				if (cache.isEntryValid(entry))
				{
					cache.updateCapacity(true, entry);
				}
				else
				{
					entries.remove(entry.getUrl());
					order.remove(entry);
				}
			}
			save();
		}

		synchronized public boolean hasEntry(String url)
		{
			return entries.containsKey(url);
		}
	}

	/**
	 * Capacity and size are in bytes; size is the sum of the stored files' lengths, kept by
	 * updateCapacity and reset by revalidate.
	 */
	private long capacity;
	private long size;
	private LruOrderIndex lruOrder;
	private File cacheFolder;
	private File externalCacheDir;

	public FileSystemLruImageCache(Context context, long capacity)
	{
		this.capacity = capacity;
		this.size = 0;

		// Returns null when shared storage is unavailable, leaving cacheFolder null and the cache
		// disabled.
		externalCacheDir = context.getExternalCacheDir();

		if (externalCacheDir != null && externalCacheDir.exists())
		{
			cacheFolder = new File(externalCacheDir, "/ibm-mce-android-sdk/cache/images");

			if (!cacheFolder.exists())
			{
				if (!cacheFolder.mkdirs())
				{
					cacheFolder = null;
					Logger.w(TAG, "Failed to create file cache folder " + cacheFolder);
				}
			}

			if (cacheFolder != null)
			{
				Logger.d(TAG, "File cache initiated with folder " + cacheFolder);
				try
				{
					lruOrder = new LruOrderIndex(this, new File(cacheFolder, "/order.json"));
				}
				catch (Exception e)
				{
					Logger.e(TAG, "Failed to initiate file cahe", e);
					// Any failure building the index disables the cache so the public methods
					// return early.
					cacheFolder = null;
				}
			}
		}
	}

	private String getAllocationStatusString()
	{
		return "[" + (size / MB) + "MB / " + (capacity / MB) + "MB]";
	}

	private File getStoredImageFile(long fileIndex)
	{
		// File names are the bare decimal index, e.g. index 12 maps to the file "12" in the cache
		// folder.
		return new File(cacheFolder, "/" + fileIndex);
	}

	@Override
	public Bitmap getImage(String url)
	{
		if (cacheFolder == null || !cacheFolder.exists())
		{
			Logger.w(TAG, "Can't get image " + url + " from file cache. cache folder does not exist");
			return null;
		}

		Bitmap result = null;
		try
		{
			// The touch happens before the file is checked, so the order is updated and saved even
			// when the file turns out to be missing.
			CacheEntry entry = lruOrder.touchEntry(url);

			if (entry == null)
			{
				Logger.d(TAG, "Can't get image " + url + " from file cache. Not found in cache");
			}
			else
			{
				File file = getStoredImageFile(entry.getFileIndex());
				if (!file.exists())
				{
					Logger.w(TAG, "Can't get image " + url + " from file cache. File is missing. Revalidating cache");
					// Revalidating drops this and any other entries without files and recomputes
					// size; the call still returns null.
					lruOrder.revalidate();
				}
				else
				{
					try
					{
						FileInputStream fis = new FileInputStream(file);
						try
						{
							result = BitmapFactory.decodeStream(fis);
						}
						finally
						{
							fis.close();
						}
						Logger.d(TAG, "Gor image " + url + " from file cache.");
					}
					catch (IOException e)
					{
						Logger.e(TAG, "Failed to image file for " + url + " from " + file);
						// A read failure deletes the file and unlinks the entry, then rethrows to
						// the outer handler, which logs and returns null.
						file.delete();
						lruOrder.removeEntry(entry);
						throw e;
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.e(TAG, "Failed to load " + url + " image from file cache");
		}

		return result;
	}

	@Override
	public boolean hasImage(String url)
	{
		if (cacheFolder == null || !cacheFolder.exists())
		{
			Logger.w(TAG, "Can't find image " + url + " in file cache. Cache folder does not exist");
			return false;
		}

		return lruOrder.hasEntry(url);
	}
	
	/**
	 * Validity means only that the entry's file exists; its contents are not checked.
	 */
	boolean isEntryValid(CacheEntry entry) {
		return getStoredImageFile(entry.getFileIndex()).exists();
	}

	@Override
	public boolean isPersistent()
	{
		return true;
	}

	@Override
	public boolean storeImage(String url, Bitmap bitmap)
	{
		if (cacheFolder == null || !cacheFolder.exists())
		{
			Logger.w(TAG, "Can't store image " + url + " to file cache. Cache folder does not exist");
			return false;
		}

		if (bitmap == null)
		{
			Logger.w(TAG, "Can't store image " + url + " to file cache. Image is null");
			return false;
		}

		Logger.d(TAG, "Trying to store image in file cache: " + url);

		// A URL already indexed is not overwritten, and the call returns false even though the
		// image is present.
		if (hasImage(url))
		{
			Logger.d(TAG, "Not storing " + url + " image in file cache. Already stored");
			return false;
		}

		try
		{
			// Indexing first fixes the file name; if compressing or closing fails, the entry is
			// removed and the exception reaches the outer catch, which returns false.
			CacheEntry entry = lruOrder.addEntry(url);

			File newFile = getStoredImageFile(entry.getFileIndex());

			boolean fileStored = false;
			try
			{
				FileOutputStream out = new FileOutputStream(newFile);
				try
				{
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				finally
				{
					out.close();
				}
				fileStored = true;
				// Counted only after the stream is closed, so updateCapacity reads the final
				// length; this may evict entries until size is within capacity or the index is
				// empty.
				updateCapacity(true, entry);
			}
			catch (Exception e)
			{
				lruOrder.removeEntry(entry);
				throw e;
			}

			return fileStored;
		}
		catch (Exception e)
		{
			Logger.e(TAG, "Failed to store " + url + " image on file cache", e);
		}

		return false;
	}
	/**
	 * Uses the file's length on disk, so an entry without a file changes nothing. Example with inc
	 * true: capacity 10 MB and size 9 MB plus a 3 MB file gives 12 MB, so eldest entries are
	 * removed, their lengths subtracted and their files deleted until size is at most 10 MB or
	 * nothing is left. With inc false it only subtracts.
	 */
	void updateCapacity(boolean inc, CacheEntry newEntry) throws FileNotFoundException, JSONException
	{
		File file = getStoredImageFile(newEntry.getFileIndex());
		if (file.exists())
		{
			long fileSize = file.length();
			Logger.d(TAG, (inc ? "Allocating " : "Deallocating ") + (fileSize / MB) + "MB. Status: " + getAllocationStatusString());

			if (inc)
			{
				size += fileSize;

				while (size > capacity && !lruOrder.isEmpty())
				{
					CacheEntry oldEntry = lruOrder.removeEldest();
					File oldFile = getStoredImageFile(oldEntry.getFileIndex());
					// An evicted entry whose file is already gone subtracts nothing.
					if (oldFile.exists())
					{
						size -= oldFile.length();
						oldFile.delete();
					}
				}
			}
			else
			{
				size -= fileSize;
			}

			Logger.d(TAG, "Allocation status after: " + getAllocationStatusString());
		}
	}
}
