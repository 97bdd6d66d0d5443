package app.util3;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class UrlUtils {
    private UrlUtils() {
    }

    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(UrlUtils.class);

    /**
     * Concatenates the path of the existing URL with the new path.
     *
     * @param url URL to use as a basis
     * @param path string to concat
     *
     * @return the URL with the string extended
     */
    public static URL concatUrlPath(final URL url, final String path) {
        // A null url or a null path falls through to the throw below.
        if (url != null && path != null) {
            try {
                final URI uri = url.toURI();
                // The path is appended as-is to the existing path. For example, base path "/a"
                // plus "b" gives "/ab", while "/a/" plus "b" gives "/a/b". Query and fragment are
                // not kept.
                return uri.resolve(uri.getPath() + path).toURL();
            } catch (URISyntaxException | MalformedURLException e) {
                LOGGER.error("The URL '" + url.toString() + "'can not be extended with the path '" + path + "'");
                throw new InternalVelbeTiaException("The URL '" + url.toString() + "'can not be extended with the path '" + path + "'", e);
            }
        }

        LOGGER.error("A valid base and path must be provided to concat an URL.");
        throw new InternalVelbeTiaException("A valid base and path must be provided to concat an URL.");
    }

    public static String hostAndPath(final URL url, final String path) {
        // Plain string joining; the scheme, port and base path are dropped.
        return url.getHost() + path;
    }
}
