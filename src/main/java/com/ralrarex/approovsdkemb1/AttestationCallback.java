package com.ralrarex.approovsdkemb1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralrarex.approovsdkemb1.archive.ArchiveSource;
import com.ralrarex.approovsdkemb1.archive.ArchiveUtils;
import com.ralrarex.approovsdkemb1.isoproc.IIsolatedService;
import com.ralrarex.approovsdkemb1.isoproc.IsolatedService;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Callback interface to all native attestation methods.
 */
public class AttestationCallback {

    private Context context;                  // Application context required by most methods
    private AttestationListener provider;     // Attestation provider
    private SafetyNetAttestor safetyNet;          // Provider of GMS SafetyNet attestation messages

    // Cached state of scanned packages
    private List<ApplicationInfo> installedApps;
    private String installedAppsError;
    private List<ExpectedEntry> expectedEntries;
    private List<ZipEntryRule> zipRules;
    private List<String> excludePatterns;

    // Isolated service interface
    private IIsolatedService isolatedService;
    private ServiceConnection serviceConnection;
    private boolean bound;

    /**
     * Class constructor which records the {@code context} for use in later calls.
     */
    AttestationCallback(Context context) {
        this.context = context;
        provider = null;
        safetyNet = null;
        installedApps = null;
        installedAppsError = null;
        // Only expectedEntries is created here; zipRules and excludePatterns are created by
        // ajc_css or ajc_nce.
        expectedEntries = new ArrayList<>();
        serviceConnection = null;
        bound = false;
        if (context != null) {
            try {
                // lets the ClassNotFoundException handler below compile
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                // Zero is ConnectionResult.SUCCESS; any other status leaves safetyNet null, so
                // ajc_gse returns -19 and ajc_ssn does nothing.
                if (googleAPI != null && googleAPI.isGooglePlayServicesAvailable(context) == 0) {
                    safetyNet = new SafetyNetAttestor(context);
                } else {
                    Log.i("Quamevia", "Google SafetyNet not available");
                }
            }
            catch (ClassNotFoundException e) {
                Log.i("Quamevia", "Google GMS services not available");
            }
        }
    }

    /**
     * Adds an expected entry for later comparison.
     * @param entryName  Name of the entry to match, corresponds to a zip entry name
     * @param size       Size of the entry to match in ASCII encoded decimal
     * @param crc        CRC value of the entry to match in ASCII encoded hexadecimal
     * @return           Returns 0 on success, -7 on integer conversion error.
     */
    public int ajc_asf(String entryName, String size, String crc) {
        int intSize;
        long longCrc;
        try {
            // A size above Integer.MAX_VALUE, or a negative sign, fails or parses as given; either
            // way the value is compared as is against getSize later.
            intSize = Integer.parseInt(size);
        }
        catch (NumberFormatException e) {
            return -7;
        }
        try {
            // Parsed as base 16 into a long so a full 32-bit CRC such as "ffffffff" (4294967295)
            // fits without overflow; a leading "0x" is rejected with -7.
            longCrc = Long.parseLong(crc,16);
        }
        catch (NumberFormatException e) {
            return -7;
        }
        ExpectedEntry expected = new ExpectedEntry(entryName, intSize, longCrc);
        expectedEntries.add(expected);
        return 0;
    }

    /**
     * Adds a package name pattern for subsequent package scans. A package matching any of these
     * patterns is not skipped by the exclude pattern given to {@link #ajc_sia(String, String, String, String)}.
     * @param excludePattern  The package name pattern
     * @return Returns 0.
     */
    public int ajc_asi(String excludePattern) {
        excludePatterns.add(excludePattern);
        return 0;
    }

    /**
     * Adds a rule to flag whether a zip entry matching the entry-name with a maximum size of
     * maximum-uncompressed-size contains the specified pattern.
     * @param entryName                   Zip entry filename
     * @param maximumUncompressedSize     Max uncompressed size in ASCII encoded decimal
     * @param pattern                     Text to search for, compared as UTF-8 bytes
     * @return      Returns 0 on success, -7 on integer conversion error
     */
    public int ajc_ass(String entryName, String maximumUncompressedSize, String pattern) {
        int intSize;
        try {
            intSize = Integer.parseInt(maximumUncompressedSize);
        } catch(NumberFormatException e) {
            return -7;
        }
        ZipEntryRule rule = new ZipEntryRule(entryName,intSize,pattern);
        zipRules.add(rule);
        return 0;
    }

    /**
     * Resets the expected entries, zip rules and exclude patterns
     */
    public void ajc_css() {
        // Replaces the lists rather than clearing them, so rules added before this call are
        // dropped.
        expectedEntries = new ArrayList<>();
        zipRules = new ArrayList<>();
        excludePatterns = new ArrayList<>();
    }

    /**
     * Returns the path of this application's APK, or null if it is not found.
     * @return      Returns the application source path
     */
    public final String ajc_eap() {
        // Unlike ajc_esp this does not check for a missing context.
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).sourceDir;
        }
        catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the path of this application's APK followed by two NUL characters, or null if
     * there is no context or the application is not found.
     * @return      Returns the terminated application source path
     */
    public final String ajc_esp() {
        if (context == null)
            return null;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            // Two NUL characters are appended after the path; ajc_eap returns the same path
            // without them.
            return packageManager.getApplicationInfo(packageName, 0).sourceDir + "\0\0";
        }
        catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the package label by {@code packageName}. Returns null on error.
     * @param packageName  The name of the package
     * @return      Returns the application label.
     */
    public String ajc_gpl(String packageName) {
        if (context == null)
            return null;
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager
                    .getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
                    .toString();
        }
        catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Checks the given query-permission. For "no-package-query" the result is 1 when the
     * application targets API 30 or above and does not hold the
     * android.permission.QUERY_ALL_PACKAGES permission.
     * @param queryPermission  Query permission such as "no-package-query"
     * @return      Returns 1 when package queries are restricted, otherwise 0
     */
    public int ajc_fc(String queryPermission) {
        if (queryPermission.equals("no-package-query")) {
            // Evaluates to 0 when there is no context; checkSelfPermission needs API 23 or higher,
            // which the call relies on.
            return  context != null &&
                    context.getApplicationInfo().targetSdkVersion >= 30 &&
                    context.checkSelfPermission(android.Manifest.permission.QUERY_ALL_PACKAGES)
                            != PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }
        return 0;
    }

    /**
     * Signature bytes are not provided; always returns null.
     * @param packageName             The name of the package
     * @param certificateIndex        The index of the signature
     * @return      Returns null.
     */
    public byte[] ajc_gsi(String packageName, int certificateIndex) {
        return null;
    }

    /**
     * Returns the id of the provider. Returns null if no provider.
     * @return Returns the provider identifier or null.
     */
    public String ajc_gam() {
        return provider != null ? provider.buildAttestationJson() : null;
    }

    /**
     * Returns a value read from the zip structure of the given archive file.
     * @param key               The archive value to return: "cd" (central directory offset),
     *                          "ed" (end of central directory offset) or "sb" (start byte).
     * @param archiveFile       The archive to load
     * @return                  Returns the archive value, or a negative error value: -2 failed
     *                          to open the archive, -3 read error, -7 other error, -27/-28/-29
     *                          zip structure not readable, -30/-31/-32 start byte not found,
     *                          -19 unknown key.
     */
    public int ajc_gao(String key, String archiveFile) {
        RandomAccessFile raf = null;
        ArchiveSource mainArchive;
        try {
            raf = new RandomAccessFile(archiveFile, "r");
            // The source covers the whole file, from offset 0 to its length.
            mainArchive = ArchiveUtils.asSource(raf, 0, raf.length());
            raf.length();
        }
        catch (FileNotFoundException e) {
            try {
                if (raf != null)
                    raf.close();
            } catch (IOException ex) {
            }
            return -2;
        }
        catch (IOException e) {
            try {
                if (raf != null)
                    raf.close();
            } catch (IOException ex) {
            }
            return -3;
        }
        catch (Exception e) {
            if (raf != null) {
                try {
                    raf.close();
                }
                catch (IOException ex) {
                }
            }
            return -7;
        }

        ArchiveUtils.ZipSections info;
        try {
            // Error codes are kept distinct per step: -27 to -29 for locating the zip sections and
            // -30 to -32 for the start byte.
            info = ArchiveUtils.findZipSections(mainArchive);
        }
        catch (ArchiveUtils.ZipFormatException e) {
            try {
                raf.close();
            } catch (IOException ex) {
            }
            return -28;
        }
        catch (IOException e) {
            try {
                raf.close();
            } catch (IOException ex) {
            }
            return -27;
        }
        catch (Exception e) {
            try {
                raf.close();
            } catch (IOException ex) {
            }
            return -29;
        }

        long startByte;
        try {
            startByte = ArchiveUtils.findStartByte(mainArchive, info);
        }
        catch (IOException e) {
            try {
                raf.close();
            } catch (IOException ex) {
            }
            return -31;
        }
        catch (ArchiveUtils.StartByteNotFoundException e) {
            try {
                raf.close();
            } catch (IOException ex) {
            }
            return -30;
        }
        catch (Exception e) {
            try {
                raf.close();
            } catch (IOException ex) {
            }
            return -32;
        }

        long centralDirectoryOffset = info.getCentralDirectoryOffset();
        long endOfCentralDirectoryOffset = info.getEndOfCentralDirectoryOffset();
        try {
            raf.close();
        } catch (IOException ex) {
        }
        // The key is checked only after the archive has been fully parsed, so an unknown key still
        // costs a full read and an archive error takes precedence over -19.
        switch (key) {
            case "sb":
                // Offsets are narrowed to int, so an archive of 2 GiB or more gives truncated,
                // possibly negative values that look like error codes.
                return (int) startByte;
            case "cd":
                return (int) centralDirectoryOffset;
            case "ed":
                return (int) endOfCentralDirectoryOffset;
            default:
                return -19;
        }
    }

    /**
     * Returns the specified device property {@code propertyName} from android.os.Build.
     * Returns null for an unknown property name.
     * @param propertyName      Supports the following property names:
     *                          - Board, see Build.BOARD
     *                          - Bootloader, see Build.BOOTLOADER
     *                          - Brand, see Build.BRAND
     *                          - Device, see Build.DEVICE
     *                          - Display, see Build.DISPLAY
     *                          - Fingerprint, see Build.FINGERPRINT
     *                          - Hardware, see Build.HARDWARE
     *                          - Host, see Build.HOST
     *                          - ID, see Build.ID
     *                          - Manufacturer, see Build.MANUFACTURER
     *                          - Model, see Build.MODEL
     *                          - Product, see Build.PRODUCT
     *                          - Serial, see Build.SERIAL
     *                          - Tags, see Build.TAGS
     *                          - Type, see Build.TYPE
     *                          - User, see Build.USER
     *                          - Version.Base_OS, see Build.VERSION.BASE_OS
     *                          - Version.SDK_Int, see Build.VERSION.SDK_INT
     *                          - Version.Codename, see Build.VERSION.CODENAME
     *                          - Version.Incremental, see Build.VERSION.INCREMENTAL
     *                          - Version.Preview_SDK_Int, see Build.VERSION.PREVIEW_SDK_INT
     *                          - Version.Release, see Build.VERSION.RELEASE
     *                          - Version.Security_Patch, see Build.VERSION.SECURITY_PATCH
     * @return      Returns the property value for {@code propertyName} and null if unknown.
     */
    public String ajc_gdp(String propertyName) {
        switch (propertyName) {
            case "Board":
                return Build.BOARD;
            case "Bootloader":
                return Build.BOOTLOADER;
            case "Brand":
                return Build.BRAND;
            case "Device":
                return Build.DEVICE;
            case "Display":
                return Build.DISPLAY;
            case "Fingerprint":
                return Build.FINGERPRINT;
            case "Hardware":
                return Build.HARDWARE;
            case "Host":
                return Build.HOST;
            case "ID":
                return Build.ID;
            case "Manufacturer":
                return Build.MANUFACTURER;
            case "Model":
                return Build.MODEL;
            case "Product":
                return Build.PRODUCT;
            case "Serial":
                // Build.SERIAL is deprecated and on newer platform versions usually reads as
                // "unknown" for ordinary apps.
                return Build.SERIAL;
            case "Tags":
                return Build.TAGS;
            case "Type":
                return Build.TYPE;
            case "User":
                return Build.USER;
            case "Version.Base_OS":
                return Build.VERSION.BASE_OS;
            case "Version.SDK_Int":
                return String.valueOf(Build.VERSION.SDK_INT);
            case "Version.Release":
                return Build.VERSION.RELEASE;
            case "Version.Codename":
                return Build.VERSION.CODENAME;
            case "Version.Incremental":
                return Build.VERSION.INCREMENTAL;
            case "Version.Preview_SDK_Int":
                return String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
            case "Version.Security_Patch":
                return Build.VERSION.SECURITY_PATCH;
            default:
                return null;
        }
    }

    /**
     * Lists the environment variables followed by the system properties, one "key: value" per line.
     * @return      Returns the listing, or "Exception: ..." on error.
     */
    public String ajc_gep() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
                stringBuffer.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            // A blank line separates the environment variables from the system properties.
            stringBuffer.append("\n");
            final Properties properties = System.getProperties();
            for (String key: properties.stringPropertyNames()) {
                stringBuffer.append(key)
                        .append(": ")
                        .append(properties.getProperty(key))
                        .append("\n");
            }
            return stringBuffer.toString();
        }
        catch (Exception e) {
            return "Exception: " + e.toString();
        }
    }

    /**
     * Returns the absolute path of the application's files directory.
     * @return      Returns the files directory path, "" if there is no context.
     */
    public String ajc_gfd() {
        if (context == null)
            return "";
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns 1 if a debugger is connected or awaited, 0 otherwise.
     * @return      Returns 1 if a debugger is connected or awaited, 0 otherwise.
     */
    public final int ajc_dc() {
        // Returns 1 when a debugger is attached or the process is waiting for one.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger() ? 1 : 0;
    }

    /**
     * Checks whether package with {@code packageName} is installed. Returns 1 if {@code packageName}
     * is installed, otherwise 0.
     * @param packageName      The name of the package
     * @return      Returns 1 if {@code packageName} is installed, otherwise 0
     */
    public int ajc_pc(String packageName) {
        if (context == null)
            return 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return 1;
        }
        catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Scans the installed packages against the rules given by {@link #ajc_asi(String)},
     * {@link #ajc_ass(String, String, String)} and {@link #ajc_asf(String, String, String)}.
     * Only packages whose APK size is within the given limits are opened.
     * <p>
     * Output format:
     * <code>
     * get-installed-apps-time=N ms
     * package-name:apk-file-name:apk-file-size bytes
     *   entry-name, size=entry-size, crc=crc[, SCAN-APP-MATCHED]  (for each expected entry found)
     *   uncompressing entry-name, inputSize=N, outputSize=N, pattern=P[, SCAN-APP-MATCHED]
     *                                                              (for each zip rule applied)
     * ...
     * SCAN-APP_ERROR: error-message (if an error caused scan termination)
     * EXCEEDED-TIME=elapsed-ms ms (if the time limit was exceeded)
     *   elapsed-time=elapsed-ms ms (otherwise)
     * </code>
     * </p>
     * @param excludePattern        A package whose name matches {@code excludePattern} is skipped,
     *                              unless it also matches a pattern added by {@link #ajc_asi(String)}
     * @param maximumScanTimeMS     Scan time limit in milliseconds, checked after each scanned package
     * @param minimumAPKSize        Minimum size of an APK to scan
     * @param maximumAPKSize        Maximum size of an APK to scan
     * @return Returns the scan results and error reports, null on invalid arguments or when the
     * installed applications are not available without an error message.
     */
    public String ajc_sia(String excludePattern,
                                    String maximumScanTimeMS,
                                    String minimumAPKSize,
                                    String maximumAPKSize) {

        if (context == null)
            return null;

        // Process exclude pattern for matching packages to exclude
        Pattern excludePatternSpec;
        try {
            // An invalid exclude pattern, or any invalid added pattern, aborts the scan with null
            // before any package is read.
            excludePatternSpec = Pattern.compile(excludePattern);
        }
        catch (PatternSyntaxException e) {
            return null;
        }
        List<Pattern> excludePatternSpecs = new ArrayList<>();
        for (String pattern : excludePatterns) {
            try {
                Pattern result = Pattern.compile(pattern);
                excludePatternSpecs.add(result);
            }
            catch (PatternSyntaxException e) {
                return null;
            }
        }

        // Convert time and size args
        int maximumScanTime;
        int minAPKSize;
        int maxAPKSize;
        try {
            // All three values must parse; a non-numeric value for any of them returns null before
            // the package list is fetched.
            maximumScanTime = Integer.parseInt(maximumScanTimeMS);
            minAPKSize = Integer.parseInt(minimumAPKSize);
            maxAPKSize = Integer.parseInt(maximumAPKSize);
        }
        catch (NumberFormatException e) {
            return null;
        }

        // Obtain installed apps
        long startTime = System.currentTimeMillis();
        StringBuilder buffer = new StringBuilder();
        context.getPackageManager();
        // The list is cached, so packages installed or removed after the first call are not seen
        // until ajc_nce clears the cache.
        List<ApplicationInfo> packages = getInstalledApps();
        if (packages == null) {
            // A null list with an error message still returns text, so callers can tell a lookup
            // failure from a missing context.
            if (installedAppsError != null)
                return buffer
                        .append("SCAN-APP_ERROR: " + installedAppsError)
                        .append(System.lineSeparator())
                        .toString();
            else
                return null;
        }
        long appsTime = System.currentTimeMillis();
        // The timing covers only the package list lookup, which is a cold query on the first call
        // and a cached read afterwards.
        buffer.append("get-installed-apps-time="+(appsTime - startTime)+"ms");
        buffer.append(System.lineSeparator());

        // Skip a package matching the exclude pattern unless it matches one of the added patterns
        for (ApplicationInfo anInstalledAppInfo : packages) {

            boolean matched = false;
            for (Pattern excludePattern2 : excludePatternSpecs) {
                Matcher excludeMatcher = excludePattern2.matcher(anInstalledAppInfo.packageName);
                // Once matched is set it stays set for the remaining patterns, so matching any
                // single added pattern is enough to keep the package.
                if (matched || excludeMatcher.matches()) {
                    matched = true;
                }
            }
            Matcher excludeMatcher = excludePatternSpec.matcher(anInstalledAppInfo.packageName);
            // The main exclude pattern must match the whole package name, since matches() is used
            // rather than find().
            if (!matched && excludeMatcher.matches())
                continue;

            long apkSize = 0;
            boolean unzipIt = false;
            try {
                RandomAccessFile raf = new RandomAccessFile(anInstalledAppInfo.sourceDir, "r");
                apkSize = raf.length();
                raf.close();
                // Both bounds are inclusive; a package whose APK cannot be opened keeps unzipIt
                // false and is skipped without an output line.
                if ((apkSize >= minAPKSize) && (apkSize <= maxAPKSize))
                    unzipIt = true;
            }
            catch (Exception e) {
            }

            // Scan anInstalledApp if apkSize is within range
            if (!unzipIt)
                continue;
            buffer.append(anInstalledAppInfo.packageName)
                    .append(":")
                    .append(anInstalledAppInfo.sourceDir)
                    .append(":")
                    .append(apkSize)
                    .append(" bytes")
                    .append(System.lineSeparator());

            // Locate each expected entry against what is reported by the system
            try {
                ZipFile zipFile = new ZipFile(anInstalledAppInfo.sourceDir);
                for (ExpectedEntry expectedEntry : expectedEntries) {
                    ZipEntry entry = zipFile.getEntry(expectedEntry.entryName);
                    if (entry != null) {
                        buffer.append("  ")
                                .append(entry.getName())
                                .append(", size=")
                                .append(entry.getSize())
                                .append(", crc=")
                                .append(Long.toHexString(entry.getCrc()));
                        // A match needs both size and CRC equal. A CRC over 0x7fffffff still
                        // compares correctly because it was parsed into a long, but an entry with
                        // unknown CRC reports -1 and never matches.
                        if (entry.getSize() == expectedEntry.size && entry.getCrc() == expectedEntry.crc) {
                            buffer.append(", SCAN-APP-MATCHED");
                        }
                        buffer.append(System.lineSeparator());
                    }
                }

                // Scan zip entries
                for (ZipEntryRule entryRule : zipRules) {
                    ZipEntry entry = zipFile.getEntry(entryRule.entryName);
                    // An entry whose size is unknown reports -1 from getSize, which is below any
                    // non-negative limit, so it is still uncompressed.
                    if ((entry != null) && (entry.getSize() <= entryRule.maxSize)) {

                        // Extract zip entry bytes
                        buffer.append("  uncompressing ").append(entry.getName());
                        InputStream inputStream = zipFile.getInputStream(entry);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        int streamBufferLength = inputStream.available();
                        // The buffer is sized from available(), so inputSize in the output is that
                        // first estimate and can differ from outputSize, the number of bytes
                        // actually collected.
                        byte[] streamBuffer = new byte[streamBufferLength];
                        int bytesRead;
                        // The loop reads until read returns 0 or -1, so the whole entry is
                        // collected even when the first read returns fewer bytes than available()
                        // reported.
                        while ((bytesRead = inputStream.read(streamBuffer, 0, streamBufferLength)) > 0 ) {
                            outputStream.write(streamBuffer, 0, bytesRead);
                        }
                        buffer.append(", inputSize="+streamBufferLength+
                                ", outputSize="+outputStream.size()+", pattern="+
                                new String(entryRule.pattern, StandardCharsets.UTF_8));

                        // Scan uncompressed zip entry for entryRule.pattern
                        byte[] patternBytes = outputStream.toByteArray();
                        int i2 = 0;
                        // Naive byte search; if the entry is shorter than the pattern the bound is
                        // negative, the loop never runs and no match is reported. An empty pattern
                        // matches at offset 0 of any entry, including an empty one.
                        while (i2 <= (patternBytes.length - entryRule.pattern.length)){
                            boolean matchedAllPatternBytes = true;
                            for (int iPattern=0; iPattern < entryRule.pattern.length; iPattern++) {
                                if (patternBytes[i2 + iPattern] != entryRule.pattern[iPattern]) {
                                    matchedAllPatternBytes = false;
                                    break;
                                }
                            }
                            if (matchedAllPatternBytes) {
                                buffer.append(", SCAN-APP-MATCHED");
                                break;
                            }
                            i2++;
                        }
                        buffer.append(System.lineSeparator());
                    }
                }
                // Closed only on the normal path; the exception path above returns without
                // reaching this line.
                zipFile.close();

                // Limit scan elapsed time
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                // The limit is checked only after a package has been fully scanned, so one large
                // APK can push the total well past maximumScanTime before the scan stops.
                if (elapsedTime2 > maximumScanTime)
                    return buffer.append("EXCEEDED-TIME="+elapsedTime2+"ms")
                                 .append(System.lineSeparator())
                                 .toString();
            }
            catch (Exception e2) {
                // Any failure while reading one APK ends the whole scan and returns what was
                // collected so far plus the error line.
                return buffer.append("SCAN-APP_ERROR: "+e2.toString())
                               .append(System.lineSeparator())
                               .toString();
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        return buffer
                .append("  elapsed-time="+elapsedTime+"ms")
                .append(System.lineSeparator())
                .toString();
    }

    /**
     * Binds to the isolated service if not yet bound, waiting briefly for the binding, and asks
     * it to perform a file search.
     * @param packagePath  The path to the package
     * @param target       Filename target to find
     * @return      Returns 0 if found, -12 if not found, -2 on search failure, -50 on a remote
     *              error and -49 if the service is not bound
     */
    public int ajc_ifs(String packagePath, String target) {
        // Binding is attempted only once per instance; later calls reuse whatever state the
        // connection callbacks have left.
        if (serviceConnection == null && context != null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isolatedService = IIsolatedService.Stub.asInterface(service);
                    bound = true;
                    Log.i("Quamevia", "Isolated service bound: " + name.flattenToShortString());
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // After a disconnect bound is false and further calls return -49 until the
                    // system reconnects the service.
                    bound = false;
                    Log.i("Quamevia", "Isolated service unbound: " + name.flattenToShortString());
                }
            };
            Intent intent = new Intent(context, IsolatedService.class);
            try {
                // If bindService returns false or throws, serviceConnection stays set, so later
                // calls do not try to bind again and return -49.
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    Log.i("Quamevia", "Isolated service binding initiated: " + intent.toString());

                    int maxWaits = 10; // Maximum number of waits
                    int waitCount = 0; // Keeps track of the number of waits

                    // Wait until service is bound (with a timeout to prevent infinite loop)
                    while (!bound && waitCount < maxWaits) {
                        try {
                            Thread.sleep(25);
                        } catch (InterruptedException e) {
                        }
                        waitCount++;
                    }

                    if (!bound) {
                        // Service did not bind within the expected time frame
                        Log.i("Quamevia", "Isolated service not bound within the wait period");
                    }
                }
            } catch (SecurityException e) {
                Log.i("Quamevia", "Security exception binding to isolated service");
            }
        }

        if (bound) {
            int result;
            try {
                result = isolatedService.performFileSearch(packagePath, target);
            } catch (RemoteException e) {
                return -50;
            }

            // The service reports a negative value for failure, zero for not found and a positive
            // value for found, which map to -2, -12 and 0.
            if (result < 0) {
                return -2;
            } else if (result == 0) {
                return -12;
            }
        } else {
            return -49;
        }

        return 0;
    }

    /**
     * Lists the names of the installed packages, one per line.
     * @return      Returns the list of packages as a string, or the last error message if the
     *              installed applications are not available
     */
    public String ajc_ipl() {
        final List<ApplicationInfo> packages = getInstalledApps();
        if (packages == null)
            return installedAppsError;
        StringBuffer buffer = new StringBuffer();
        for (ApplicationInfo appInfo : packages)
            buffer.append(appInfo.packageName).append("\n");
        return buffer.toString();
    }

    /**
     * Lists the names of the declared methods of a class whose access flags share a bit with
     * the given filter, followed by the match count. Returns null on error.
     * @param methodFlag       String encoded integer decimal of the access flags filter; empty or 0 matches all methods.
     * @param reflectionClass  The class to reflect
     * @return      Returns the matching method names
     */
    public String ajc_mml(String methodFlag, String reflectionClass) {
        int filterFlag = 0;
        if (!"".equals(methodFlag))
            try {
                filterFlag = Integer.parseInt(methodFlag);
            }
            catch (NumberFormatException e) {
                return null;
            }
        Method method;

        try {
            // getAccessFlags is looked up by reflection because it is not part of the public
            // Method API; if it is absent the method returns null.
            method = Class.forName("java.lang.reflect.Method").getMethod("getAccessFlags");
        }
        catch (ClassNotFoundException e) {
            return null;
        }
        catch (NoSuchMethodException e) {
            return null;
        }
        Class<?> cls;
        try {
            // Class.forName initialises the class, so its static initialisers run when it is first
            // loaded here.
            cls = Class.forName(reflectionClass);
        }
        catch (ClassNotFoundException e) {
            return null;
        }

        try {
            java.lang.StringBuffer buffer = new java.lang.StringBuffer();
            int matched = 0;
            for (Method reflectToDecode : cls.getDeclaredMethods()) {
                int methodModifiers = (Integer) method.invoke(reflectToDecode);
                // A filter of 0 matches every declared method; otherwise any shared bit is enough,
                // so a filter of 9 (1 | 8) matches a method having either bit.
                if (((methodModifiers & filterFlag) != 0) || (filterFlag == 0)) {
                    matched++;
                    buffer.append(reflectToDecode.getName()).append("\n");
                }
            }
            // The count line is left out when nothing matches, so an empty result means zero
            // matches.
            if (matched != 0)
                buffer.append("Matched " + matched + "\n");
            return buffer.toString();
        }
        catch (InvocationTargetException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Returns the name, state and stack trace of each live thread.
     * @return Returns information for each active thread
     */
    public String ajc_gti() {
        Map<Thread, StackTraceElement[]> allThreads = Thread.getAllStackTraces();
        StringBuilder buff = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : allThreads.entrySet()) {
            Thread thread = entry.getKey();
            buff.append("Thread Name: ").append(thread.getName())
                    .append(", State: ").append(thread.getState())
                    .append(System.lineSeparator());
            for (StackTraceElement element : entry.getValue()) {
                buff.append("  ").append(element).append(System.lineSeparator());
            }
            buff.append(System.lineSeparator());
        }
        return buff.toString();
    }

    /**
     * Returns the GMS SafetyNet status, -19 if SafetyNet is not available.
     * @return Returns the GMS SafetyNet status
     */
    public final int ajc_gse() {
        // -19 is the same code ajc_gao uses for an unknown key.
        return safetyNet != null ? safetyNet.getStatus() : -19;
    }

    /**
     * Returns the GMS SafetyNet message, if available.
     * @return Returns the GMS SafetyNet message
     */
    public final String ajc_gst() {
        return safetyNet != null ? safetyNet.getResultMessage() : null;
    }

    /**
     * Generates a new SafetyNet attestation.
     */
    public final void ajc_ssn(String nonce, String key) {
        if (safetyNet != null)
            safetyNet.attest2(key, nonce);
    }

    /**
     * Returns cached list of installed applications, and initialises the list if uninitialised.
     * @return List of installed applications.
     */
    public List<ApplicationInfo> getInstalledApps() {
        // Without a context this returns null and leaves installedAppsError unchanged.
        if (installedApps == null && context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // On failure installedApps stays null, so the next call retries the query and
                // replaces the error message.
                installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                installedAppsError = null;
            }
            catch (Exception e) {
                installedAppsError = "Exception: " + e.toString();
            }
        }
        return installedApps;
    }

    /**
     * Clears the cached installed applications and resets the expected entries, zip rules and
     * exclude patterns.
     */
    public final void ajc_nce() {
        // Clearing the cache forces the next scan or listing to query the package manager again.
        installedApps = null;
        installedAppsError = null;
        expectedEntries = new ArrayList<>();
        zipRules = new ArrayList<>();
        excludePatterns = new ArrayList<>();
    }

    /**
     * Sets the wrapper for the attestation provider.
     */
    void setProvider(AttestationListener provider) {
        this.provider = provider;
    }


    /**
     * Expected zip entry size and CRC to compare against entries reported by the Android system.
     */
    public class ExpectedEntry {
        String  entryName;
        int     size;
        long    crc;

        ExpectedEntry(String entryName2, int size2, long crc2) {
            this.entryName = entryName2;
            this.size = size2;
            this.crc = crc2;
        }
    }

    /**
     * Zip entry name, maximum uncompressed size and byte pattern to search for.
     */
    public class ZipEntryRule {
        String  entryName;
        int     maxSize;
        byte[]  pattern;

        ZipEntryRule(String entryName2, int maxSize2, String pattern2) {
            this.entryName = entryName2;
            this.maxSize = maxSize2;
            // The pattern is stored as UTF-8 bytes once so each scan compares raw bytes without
            // re-encoding.
            this.pattern = pattern2.getBytes(StandardCharsets.UTF_8);
        }
    }

}
