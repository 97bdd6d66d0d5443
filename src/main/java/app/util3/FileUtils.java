/*
 * Reads and writes text and bytes in the app's private file directory and reads assets through a
 * Context. Text is decoded as UTF-8 and lines are joined without separators. The methods differ in
 * how they fail: some only log, some wrap IOException in InternalVelbeTiaException, and some
 * rethrow it unchanged.
 */
package app.util3;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {

    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    private FileUtils() {
    }

    /**
     * Determines whether a file exists before performing a deletion on it
     */
    public static void deleteFile(final String fileName, final Context context) {
        try {
            // Existence is checked first so a missing file produces a warning instead of a failed
            // delete. Any exception, including from the check, is logged and swallowed, so this
            // method never throws.
            if (fileExists(fileName, context)) {
                LOGGER.trace("File {} exists. Trying to delete.", () -> fileName);
                final boolean successfullyDeleted = context.deleteFile(fileName);
                if (successfullyDeleted) {
                    LOGGER.trace("File {} deleted", () -> fileName);
                } else {
                    LOGGER.trace("File {} could not be deleted", () -> fileName);
                    LOGGER.warn("File could not be deleted.");
                }
            } else {
                LOGGER.warn("The file does not exist. No further processing");
            }
        } catch (Exception ex) {
            LOGGER.error("File could not be deleted", ex);
        }
    }

    /**
     * Checks, whether a file exists and returns a boolean depending on the result
     * Wraps File.exists() within a try-catch
     */
    public static boolean fileExists(final String fileName, final Context context) {
        try {
            // The name is resolved inside the app's private files directory, the same place
            // openFileInput and openFileOutput use. Any exception is turned into false.
            final File file = context.getFileStreamPath(fileName);
            return file != null && file.exists();
        } catch (Exception ex) {
            LOGGER.warn("File could not be checked for existence", ex);
            return false;
        }
    }

    /**
     * Line breaks are dropped: the lines "a" and "b" come back as "ab". An IOException is rethrown
     * as InternalVelbeTiaException.
     */
    public static String readAssetText(final String fileName, final Context context) {

        final var stringBuilder = new StringBuilder();

        // The asset is decoded as UTF-8, and try-with-resources closes the reader and the asset
        // stream on both success and failure.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {

            var mLine = reader.readLine();
            while (mLine != null) {
                stringBuilder.append(mLine);
                mLine = reader.readLine();
            }

            return stringBuilder.toString();

        } catch (IOException e) {
            LOGGER.error("Can not read from file '" + fileName + "'.", e);
            throw new InternalVelbeTiaException("Can not read from file '" + fileName + "'.", e);
        }
    }


    /**
     * The caller owns the returned stream and must close it. Open failures are logged and rethrown
     * as InternalVelbeTiaException.
     */
    public static InputStream openAssetStream(final String fileName, final Context context) {

        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            LOGGER.error("Can not open stream from file '" + fileName + "'.", e);
            throw new InternalVelbeTiaException("Can not open stream from file '" + fileName + "'.", e);
        }
    }

    /**
     * Joins lines the same way as readAssetText, for example "a" and "b" become "ab", but reads
     * from private files and lets any IOException propagate unchanged, including the
     * FileNotFoundException for a missing file.
     */
    public static String readFileText(final String fileName, final Context context) throws IOException {
        final var stringBuilder = new StringBuilder();
        try (BufferedReader reader =
                     new BufferedReader(new InputStreamReader(context.openFileInput(fileName), StandardCharsets.UTF_8))) {

            var mLine = reader.readLine();
            while (mLine != null) {
                stringBuilder.append(mLine);
                mLine = reader.readLine();
            }

            return stringBuilder.toString();

        }
    }

    public static byte[] readFileBytes(final String fileName, final Context context) throws IOException {
        try (final FileInputStream fileInputStream = context.openFileInput(fileName);
             final DataInputStream dataInputStream = new DataInputStream(fileInputStream)) {
            // The array is sized from available(), which for a local file is the remaining length.
            // readFully then fills exactly that many bytes or throws EOFException.
            byte[] data = new byte[fileInputStream.available()];
            dataInputStream.readFully(data);
            return data;
        }
    }

    public static void writeFileText(final String fileContent, final String targetFile, final Context context) {

        // MODE_PRIVATE replaces any existing file. Only the open can throw IOException here,
        // because PrintStream records write errors internally instead of throwing them.
        try (PrintStream printStream = new PrintStream(context.openFileOutput(targetFile, Context.MODE_PRIVATE))) {
            printStream.print(fileContent);
        } catch (IOException e) {
            LOGGER.error("Can not write to file '" + targetFile + "'.", e);
            throw new InternalVelbeTiaException("Can not write to file '" + targetFile + "'.", e);
        }
    }

    public static void writeFileBytes(final byte[] fileContent, final String targetFile, final Context context) {
        // Replaces any existing file. Open and write failures are both wrapped in
        // InternalVelbeTiaException.
        try (FileOutputStream fos = context.openFileOutput(targetFile, Context.MODE_PRIVATE)) {
            fos.write(fileContent);
        } catch (IOException e) {
            LOGGER.error("Can not write to file '" + targetFile + "'.", e);
            throw new InternalVelbeTiaException("Can not write to file '" + targetFile + "'.", e);
        }
    }
}
