/*
 * Runs a repeating Bluetooth beacon scan as a chain of jobs that share one scan id and a next-scan
 * time kept in IBeaconsPreferences. A new chain is started when no id is stored or the stored
 * next-scan time is long past. Each job scans only if its task id matches the stored id. After the
 * foreground or background scan duration, the job stops the scanner, finishes, and schedules the
 * next job with the same properties.
 */
package com.ibm.mce.sdk.beacons;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ibm.mce.sdk.api.MceApplication;
import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;
import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.Logger;

import java.util.Date;
import java.util.UUID;

public class MceBluetoothScanJob implements MceSdkJob<MceBluetoothScanTaskProperties>
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor 2018, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private static final String TAG = "@Location.@Bluetooth.@Scanner";

	/**
	 * Safe to call repeatedly, because an existing chain is kept unless it is stale.
	 */
	public static void initBluetoothScanning(Context context)
	{
		String scanId = IBeaconsPreferences.getCurrentBluetoothScanId(context);
		Logger.d(TAG, "Bluetooth scanning init " + scanId);
		
		if (null != scanId)
		{
			long nextScanTime = IBeaconsPreferences.getBluetoothNextScanTime(context);
			// The gap is positive once the planned time has passed and negative while it is still
			// ahead; for example, a time 1000 ms ago gives a gap of 1000, far below the 54,000,000
			// ms limit.
			long scanTimeGap = System.currentTimeMillis() - nextScanTime;
			Logger.d(TAG, "Next bluetooth scan task was scheduled to " + Iso8601.toPrintableString(new Date(nextScanTime)) + ". Gap is " + scanTimeGap);
			// keep the running scan chain unless it is overdue by more than 15 hours
			if (scanTimeGap <= 15 * 60 * 60 * 1000)
			{
				return;
			}
			
			Logger.d(TAG, "Gap is too big, reinitializing bluetooth scan");
		}

		startBluetoothScanning(context);
	}

	/**
	 * Storing a fresh random id makes jobs from any earlier chain fail the id check in startJob,
	 * so only the new chain keeps scanning.
	 */
	private static void startBluetoothScanning(Context context)
	{
		String scanId = UUID.randomUUID().toString();
		Logger.d(TAG, "Initializing a new bluetooth scanning with task id " + scanId);
		IBeaconsPreferences.setCurrentBluetoothScanId(context, scanId);
		
		MceJobService.scheduleForNow(context, MceBluetoothScanJob.class, new MceBluetoothScanTaskProperties(scanId));
		
		// The recorded time sits one second ahead of the immediate job, which gives
		// initBluetoothScanning a reference point for its gap check.
		long nextScanTime = System.currentTimeMillis() + 1000;
		Logger.d(TAG, "Next bluetooth scan task is scheduled to " + Iso8601.toPrintableString(new Date(nextScanTime)));
		IBeaconsPreferences.setBluetoothNextScanTime(context, nextScanTime);
	}
	
	@Override
	public boolean isThreaded()
	{
		return false;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void startJob(final Context context, final MceJobService service, final MceBluetoothScanTaskProperties properties, final JobParameters params)
	{
		String taskId = properties.getTaskId();
		String currentScannTaskId = IBeaconsPreferences.getCurrentBluetoothScanId(context);
		Logger.d(TAG, "Starting bluetooth scanner job: task id: " + taskId + ", current task id: " + currentScannTaskId);
		
		if (null == currentScannTaskId)
		{
			Logger.d(TAG, "No bluetooth scanner task detected. Aborting");
			service.jobFinished(params, false);
		}
		else if (!taskId.equals(currentScannTaskId))
		{
			// a stale scan task is finished without scanning
			Logger.d(TAG, "Not current scan id " + taskId + " (" + currentScannTaskId + "). Aborting");
			service.jobFinished(params, false);
		}
		else
		{
			// A Handler built without a Looper binds to the calling thread's Looper, so finishTask
			// later runs on this same thread.
			final Handler handler = new Handler();
			final BluetoothScanFinishTask finishTask = new BluetoothScanFinishTask(context) {
				@Override
				public void run()
				{
					Logger.d(TAG, "Bluetooth scanner scan stop task is called for " + taskId);
					boolean isForeground = MceApplication.getCurrentForegroundActivity() != null;
					
					scanner.stopScan(successful);
					service.jobFinished(params, false);
					
					long scanInterval = isForeground ? IBeaconsPreferences.getBluetoothForegroundScanInterval(context)
							: IBeaconsPreferences.getBluetoothBackgroundScanInterval(context);
					// Durations and intervals are in milliseconds, and adding 1 keeps a stored 0
					// from giving a zero delay (0 becomes 1 ms).
					scanInterval += 1;
					
					Logger.d(TAG, "Scheduling next bluetooth scan: foreground = " + isForeground + " scanInterval = " + scanInterval);
					// Reusing the same properties carries the task id forward, so the next job
					// passes the id check.
					MceJobService.scheduleForLater(context, MceBluetoothScanJob.class, properties, scanInterval);
					
					long nextScanTime = System.currentTimeMillis() + scanInterval;
					Logger.d(TAG, "Next bluetooth scan task is scheduled to " + Iso8601.toPrintableString(new Date(nextScanTime)));
					IBeaconsPreferences.setBluetoothNextScanTime(context, nextScanTime);
				}
			};
			
			boolean isForeground = MceApplication.getCurrentForegroundActivity() != null;
			long waitForScanStopInterval = isForeground ? IBeaconsPreferences.getBluetoothForegroundScanDuration(context)
					: IBeaconsPreferences.getBluetoothBackgroundScanDuration(context);
			waitForScanStopInterval += 1;
			
			Logger.d(TAG, "Bluetooth scan is foreground = " + isForeground + ", duration = " + waitForScanStopInterval);
			
			MceSdkBluetoothScanner scanner = new MceSdkBluetoothScanner(context, handler, finishTask);
			// finishTask needs the scanner before it runs, because its run method stops that
			// scanner.
			finishTask.setScanner(scanner);
			
			scanner.addScannerListener(new IBeaconDetector(context));
			boolean successful = scanner.startScan(isForeground);
			if (successful)
			{
				handler.postDelayed(finishTask, waitForScanStopInterval);
			}
			else
			{
				// A failed start still runs the finish path right away, which ends this job and
				// schedules the next one, so the chain continues.
				finishTask.run();
			}
		}
	}

	@Override
	public void endJob(MceJobService service, MceBluetoothScanTaskProperties properties)
	{
		
	}
}
