/*
 * Wraps Android logging with level gating and can mirror each enabled entry to files in a log
 * folder through the nested LogPersistence. initLogPersistence applies the configured level and
 * file flag, picks or creates the folder and builds the LogPersistence; until a level is set, all
 * level flags are false and d, e, i, v and w print nothing. event and writeToProfile skip the
 * level check and write only to files. File writes are queued on one shared single-thread
 * executor, and the numbered log files rotate on a timer whose slot and deadline are kept in
 * SdkPreferences so they carry over between process starts.
 */
package com.ibm.mce.sdk.util;

import android.content.Context;
import android.util.Log;

import com.ibm.mce.sdk.SdkPreferences;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.MceSdkConfiguration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Utility to use instead of Log
 */
public class Logger {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Holdings 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Holdings.\n\n";
    /**
     * Prepended to every caller tag, so each logcat and file entry carries the SDK version number.
     */
    public static final String TAG = "IBM.MCE " + MceSdk.getSdkVerNumber() + " : ";

    /**
     * Used as a pseudo priority in writeEntry's switch to mark event entries; it has to differ
     * from the Android Log priority constants used as the other case labels, because duplicate
     * case labels do not compile.
     */
    static final int event = 222;
    /**
     * Each level turns on itself and every lower nonzero level; setLogLevel compares against these
     * thresholds.
     */
    private static final int NONE_LOG_LEVEL = 0;
    private static final int ERROR_LOG_LEVEL = 1;
    private static final int WARN_LOG_LEVEL = 2;
    private static final int INFO_LOG_LEVEL = 3;
    private static final int VERBOSE_LOG_LEVEL = 4;
    private static final Map<LogLevel, Integer> LEVEL_TO_LEVEL_NUMBER = new HashMap<LogLevel, Integer>();

    public static final String LOGGING_FOLDER = "/ibm-mce-android-sdk/logs";

    /**
     * Set only by setLogLevel; all four start false, so nothing is printed before a level is
     * applied.
     */
    private static boolean logErrors = false;
    private static boolean logWarnings = false;
    private static boolean logInfo = false;
    private static boolean logVerbose = false;
    private static boolean logToFile;
    /**
     * Stays null unless initLogPersistence runs with file logging on; every file write checks it
     * along with logToFile.
     */
    private static LogPersistence logPersistence;
    private static File alarmsLogFile;
    private static File wakeLocsLogFile;

    static {
        // setLogLevel(LogLevel) reads its number from this map, so each enum constant needs an
        // entry here.
        LEVEL_TO_LEVEL_NUMBER.put(LogLevel.none, 0);
        LEVEL_TO_LEVEL_NUMBER.put(LogLevel.error, 1);
        LEVEL_TO_LEVEL_NUMBER.put(LogLevel.warn, 2);
        LEVEL_TO_LEVEL_NUMBER.put(LogLevel.info, 3);
        LEVEL_TO_LEVEL_NUMBER.put(LogLevel.verbose, 4);
    }

    /**
     * Debug output is gated by logVerbose, the same flag as v, so it appears only at the verbose
     * level.
     */
    public static void d(String tag, String msg) {
        if (logVerbose) {
            Log.d(TAG + tag, msg);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.DEBUG, TAG + tag, msg);
            }
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logVerbose) {
            Log.d(TAG + tag, msg, tr);
            if (logToFile && logPersistence != null) {
                // Only the throwable's toString is written to the file, after " / "; the stack
                // trace goes to logcat only.
                logPersistence.writeEntry(Log.DEBUG, TAG + tag, msg + (tr != null ? " / " + tr.toString() : ""));
            }
        }
    }

    public static void e(String tag, String msg) {
        if (logErrors) {
            Log.e(TAG + tag, msg);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.ERROR, TAG + tag, msg);
            }
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logErrors) {
            Log.e(TAG + tag, msg, tr);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.ERROR, TAG + tag, msg + (tr != null ? " / " + tr.toString() : ""));
            }
        }
    }

    public enum LogEvent {
        SDK_REG, MCE_LOC_UPDATE, MCE_SEND_EVENTS, DEVICE_BOOT_COMPLETE, C2DM_REG, C2DM_ERROR, C2DM_MSG
    }

    /**
     * Writes only to the file, whatever the log level; the enum name becomes the tag of the entry.
     */
    public static void event(LogEvent logEvent, String content) {
        if (logToFile && logPersistence != null) {
            logPersistence.writeEntry(event, logEvent.toString(), content);
        }
    }

    /**
     * For example, code "404" and err "Not found" give the content 404, "Not found" with the
     * quotes kept.
     */
    public static void event(LogEvent event, String errorCode, String err) {
        event(event, errorCode + ", \"" + err + "\"");
    }

    public static void i(String tag, String msg) {
        if (logInfo) {
            Log.i(TAG + tag, msg);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.INFO, TAG + tag, msg);
            }
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (logInfo) {
            Log.i(TAG + tag, msg, tr);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.INFO, TAG + tag, msg + (tr != null ? " / " + tr.toString() : ""));
            }
        }
    }

    /**
     * Returns true only when a new log folder was created.
     */
    public static boolean initLogPersistence(Context context, MceSdkConfiguration sdkConfiguration) throws IOException {
        // The level and file flag are applied first, so they take effect even if folder setup
        // later fails and the method returns false.
        setLogLevel(sdkConfiguration.getLogLevel());
        setLogToFile(sdkConfiguration.isLogFile());
        // Collects diagnostics along the way; it is logged only on the failure paths.
        StringBuilder errSb = new StringBuilder("MCE SDK Log to File initialization failed:\n");
        boolean newLogFolder = false;
        if (logToFile) {
            File logFolder = null;
            // A stored folder is reused, and recreated if it was deleted, so newLogFolder stays
            // false on this path.
            String logFolderPath = SdkPreferences.getCurrentLogFolder(context);
            errSb.append("Current log folder: ").append(logFolderPath).append("\n");
            if (logFolderPath != null) {
                logFolder = new File(logFolderPath);
                if (!logFolder.exists()) {
                    errSb.append("Current log folder does not exist\n");
                    if (!logFolder.mkdirs()) {
                        Log.e(TAG, errSb.append("Current log folder failed to create").toString());
                        return false;
                    }
                }
            } else {
                // With no stored folder, a new one is created under the external cache directory
                // and named after the current time in yyyy-MM-dd-HH-mm-ss form.
                errSb.append("External Cache Dir = ").append(context.getExternalCacheDir()).append("\n");
                // getExternalCacheDir returns null when shared storage is not available, and then
                // file logging cannot start.
                if (context.getExternalCacheDir() == null) {
                    Log.e(TAG, errSb.toString());
                    return false;
                } else {
                    String logFolderBase = context.getExternalCacheDir() + LOGGING_FOLDER;
                    File parentDir = new File(logFolderBase);
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    String folderName = format.format(new Date(System.currentTimeMillis()));
                    logFolder = new File(parentDir, folderName);
                    errSb.append("Log Folder = ").append(logFolder).append("\n");
                    if (!logFolder.mkdirs()) {
                        Log.e(TAG, errSb.append("Log folder does not exist: ").append(logFolder).toString());
                        return false;
                    }
                    // Storing the absolute path makes later starts take the reuse branch above
                    // instead of creating another folder.
                    SdkPreferences.setCurrentLogFolder(context, logFolder.getAbsolutePath());
                    newLogFolder = true;
                }
            }

            // Iteration counts below 1 are clamped to 1 and negative durations to 0; the buffer size is passed
            // unchecked and sets how many entries pass between flushes.
            logPersistence = new LogPersistence(context, Math.max(1, sdkConfiguration.getLogIterations()),
                    Math.max(0, sdkConfiguration.getLogIterationDurationInHours()),
                    sdkConfiguration.getLogBufferSize(), logFolder);
        }
        // False when file logging is off, when a stored folder was reused, or on a failure; true
        // only after a new folder was created and saved.
        return newLogFolder;
    }

    /**
     * For example, level 3 turns on errors, warnings and info and leaves verbose off; 0 or a
     * negative value turns everything off.
     */
    private static void setLogLevel(int level) {
        logErrors = level >= ERROR_LOG_LEVEL;
        logWarnings = level >= WARN_LOG_LEVEL;
        logInfo = level >= INFO_LOG_LEVEL;
        logVerbose = level >= VERBOSE_LOG_LEVEL;
    }

    public static void setLogLevel(LogLevel level) {
        setLogLevel(LEVEL_TO_LEVEL_NUMBER.get(level));
    }

    /**
     * Only sets the flag; entries reach a file only if logPersistence has also been created.
     */
    public static void setLogToFile(boolean logToFile) {
        Logger.logToFile = logToFile;
    }

    /**
     * Verbose output is gated by logVerbose, like d.
     */
    public static void v(String tag, String msg) {
        if (logVerbose) {
            Log.v(TAG + tag, msg);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.VERBOSE, TAG + tag, msg);
            }
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (logVerbose) {
            Log.v(TAG + tag, msg, tr);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.VERBOSE, TAG + tag, msg + " / " + (tr != null ? " / " + tr.toString() : ""));
            }
        }
    }

    /**
     * Warnings are written from level 2 up.
     */
    public static void w(String tag, String msg) {
        if (logWarnings) {
            Log.w(TAG + tag, msg);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.WARN, TAG + tag, msg);
            }
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (logWarnings) {
            Log.w(TAG + tag, msg, tr);
            if (logToFile && logPersistence != null) {
                logPersistence.writeEntry(Log.WARN, TAG + tag, msg + (tr != null ? " / " + tr.toString() : ""));
            }
        }
    }

    /**
     * Not gated by any level; entries go to profile.log, not to the rotating log files.
     */
    public static void writeToProfile(String tag, String msg) {
        if (logToFile && logPersistence != null) {
            logPersistence.writeProfile(tag, msg);
        }

    }

    /**
     * Owns the writers for the rotating numbered log files and for profile.log. Its rotation slot
     * and deadline are read from and written back to SdkPreferences, and all writes after
     * construction run as tasks on the shared executor.
     */
    private static class LogPersistence {
        /**
         * Static and single-threaded, so queued writes run one at a time in the order they were
         * submitted, away from the caller's thread.
         */
        private static ExecutorService executor = Executors.newSingleThreadExecutor();
        private Context context;
        private BufferedWriter logWriter;
        private BufferedWriter profileWriter;
        private int logIterations;
        /**
         * Zero-based slot; the file name on disk is this value plus one.
         */
        private int currentIteration;
        private long iterationDurationMillis;
        private Date nextIterationTime;
        /**
         * Entries written since the last flush, compared against flushInterval.
         */
        private int writeCount;
        private int flushInterval;
        private File logFolder;

        public LogPersistence(Context context, int logIterations, long duration, int flushInterval, File logFolder) throws IOException {
            this.context = context;
            this.logIterations = logIterations;
            iterationDurationMillis = TimeUnit.HOURS.toMillis(duration);
            this.flushInterval = flushInterval;
            this.logFolder = logFolder;
            // Restores the slot and deadline saved by the last rotation, so the schedule continues
            // after a restart.
            currentIteration = SdkPreferences.getCurrentLogIteration(context);
            nextIterationTime = new Date(SdkPreferences.getNextLogIterationTime(context));

            File logFile;
            File profileFile = new File(logFolder, "profile.log");
            // The profile file is opened in append mode, so an existing profile.log keeps its
            // content.
            profileWriter = new BufferedWriter(new FileWriter(profileFile, true));
            // Rotates when the stored slot is -1 or the saved deadline has passed; otherwise it
            // reopens the current slot's file.
            if (currentIteration == -1 || new Date(System.currentTimeMillis()).after(nextIterationTime)) {
                rotateLog();
            } else {
                logFile = new File(logFolder, getLogFileName());
                // Opened with append, so the current iteration file keeps its entries on each
                // start.
                logWriter = new BufferedWriter(new FileWriter(logFile, true));
            }
        }

        /**
         * For example, slot 0 maps to "1.log" and slot 2 to "3.log".
         */
        private String getLogFileName() {
            return (currentIteration + 1) + ".log";
        }

        /**
         * The old writer is flushed and closed before the switch, so its buffered lines land in
         * the previous file.
         */
        private void rotateLog() throws IOException {
            if (logWriter != null) {
                logWriter.flush();
                logWriter.close();
            }

            // Cycles through logIterations files, e.g. with 3 the files go 1, 2, 3, 1.
            currentIteration = (currentIteration + 1) % logIterations;
            // Opened in append mode, so when rotation comes back to a number already used, new
            // lines follow that file's earlier content.
            File logFile = new File(logFolder, getLogFileName());
            logWriter = new BufferedWriter(new FileWriter(logFile, true));
            // Resets the flush counter for the new file.
            writeCount = 0;
            // A duration of 0 falls back to a fixed period. The configured hours are converted to
            // milliseconds in the constructor.
            nextIterationTime = iterationDurationMillis > 0 ? new Date(System.currentTimeMillis() + iterationDurationMillis) : new Date(System.currentTimeMillis() + 1094004736L);
            // Saved so the next process start uses the same slot and deadline.
            SdkPreferences.setCurrentLogIteration(context, currentIteration);
            SdkPreferences.setNextLogIterationTime(context, nextIterationTime.getTime());
        }

        /**
         * With a writer present, the entry is queued; rotation is checked inside the task using
         * the time the task runs, not the time it was submitted.
         */
        public void writeEntry(final int level, final String tag, final String msg) {
            if (logWriter != null) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long timeMillis = System.currentTimeMillis();
                            if (new Date(timeMillis).after(nextIterationTime)) {
                                rotateLog();
                            }

                            // Uses the default locale's date-time format for all levels except
                            // events.
                            String dateString = DateFormat.getDateTimeInstance().format(timeMillis);
                            switch (level) {
                                case Log.DEBUG: {
                                    logWriter.write(dateString + " DEBUG   / " + tag + " " + msg);
                                    logWriter.newLine();
                                    break;
                                }
                                case Log.VERBOSE: {
                                    logWriter.write(dateString + " VERBOSE / " + tag + " " + msg);
                                    logWriter.newLine();
                                    break;
                                }
                                // Event lines use their own comma-separated layout and take their
                                // timestamp from a new Date rather than timeMillis.
                                case event: {
                                    logWriter.write("event, " + (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")).format(new Date()) + " , " + tag + " , " + msg);
                                    logWriter.newLine();
                                    break;
                                }
                                case Log.ERROR: {
                                    logWriter.write(dateString + " ERROR   / " + tag + " " + msg);
                                    logWriter.newLine();
                                    break;
                                }
                                case Log.INFO: {
                                    logWriter.write(dateString + " INFO    / " + tag + " " + msg);
                                    logWriter.newLine();
                                    break;
                                }
                                case Log.WARN: {
                                    logWriter.write(dateString + " WARN    / " + tag + " " + msg);
                                    logWriter.newLine();
                                    break;
                                }
                                // Unknown levels write nothing but still count toward writeCount
                                // below.
                                default: {
                                    break;
                                }
                            }
                            // For example, with flushInterval 10, lines stay buffered until the
                            // tenth entry and are then flushed; with 0 or less, every entry is
                            // flushed.
                            writeCount++;
                            if (writeCount >= flushInterval) {
                                writeCount = 0;
                                logWriter.flush();
                            }
                        } catch (Exception e) {
                            File logFile = new File(logFolder, getLogFileName());
                            if (!logFile.exists()) {
                                try {
                                    if (!logFolder.exists() && !logFolder.mkdirs()) {
                                        Log.e(TAG, "Can't create log folder. Disabling logging", e);
                                        logWriter = null;
                                    } else {
                                        logWriter = new BufferedWriter(new FileWriter(logFile, true));
                                    }
                                } catch (Exception e2) {
                                    Log.e(TAG, "Can't write to log file. Disabling logging", e);
                                    logWriter = null;
                                }
                            }
                        }
                    }
                });
            } else {
                // Tries to recreate the folder and the current slot's file, then resubmits this
                // entry through the writer path; if this still fails, the entry is dropped.
                if (logFolder.exists() || logFolder.mkdirs()) {
                    try {
                        File logFile = new File(logFolder, getLogFileName());
                        logWriter = new BufferedWriter(new FileWriter(logFile, logFile.exists()));
                        Log.i(TAG, "Re-enabling logging");
                        writeEntry(level, tag, msg);
                    } catch (Exception e2) {
                        // We still can't write to file. Do nothing
                    }
                }
            }
        }

        /**
         * Same queue-and-recover pattern as writeEntry, applied to profile.log, with no rotation
         * and a flush after every entry.
         */
        public void writeProfile(final String tag, final String msg) {
            if (profileWriter != null) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long timeMillis = System.currentTimeMillis();
                            String dateString = DateFormat.getDateTimeInstance().format(timeMillis);
                            profileWriter.write("[" + dateString + "] " + tag + " : " + msg);
                            profileWriter.newLine();
                            profileWriter.flush();
                        } catch (Exception e) {
                            // As in writeEntry, the profile writer is rebuilt only when the file
                            // is missing; otherwise the entry is lost.
                            File logFile = new File(logFolder, "profile.log");
                            if (!logFile.exists()) {
                                try {
                                    if (!logFolder.exists() && !logFolder.mkdirs()) {
                                        Log.e(TAG, "Can't create log folder. Disabling profile logging", e);
                                        profileWriter = null;
                                    } else {
                                        profileWriter = new BufferedWriter(new FileWriter(logFile, true));
                                    }
                                } catch (Exception e2) {
                                    Log.e(TAG, "Can't write to profile file. Disabling profile logging", e);
                                    profileWriter = null;
                                }
                            }
                        }
                    }
                });
            } else {
                // Re-enables profile logging by reopening profile.log and resubmitting this entry.
                if (logFolder.exists() || logFolder.mkdirs()) {
                    try {
                        File logFile = new File(logFolder, "profile.log");
                        profileWriter = new BufferedWriter(new FileWriter(logFile, logFile.exists()));
                        Log.i(TAG, "Re-enabling profile logging");
                        writeProfile(tag, msg);
                    } catch (Exception e2) {
                        // We still can't write to file. Do nothing
                    }
                }
            }
        }
    }

    /**
     * Declared in the same order as the numbers in LEVEL_TO_LEVEL_NUMBER; none turns off all
     * level-gated output.
     */
    public enum LogLevel {
        none, error, warn, info, verbose
    }
}
