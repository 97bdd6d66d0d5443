/*
 * Reads cowVersion from the classpath resource /Version.properties once, when the class is loaded,
 * and keeps it in the static field version.
 */
package com.prironia.android.alvarix.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VersionProvider {

    public static final String version = getVersion();

    /**
     * @return Version number from /Version.properties, or "?" if it cannot be read.
     */
    private static String getVersion() {

        // Stays "?" when the resource is missing or loading throws IOException. If the file lacks
        // the cowVersion key, getProperty returns null and version becomes null.
        String vString = "?";
        Properties prop = new Properties();
        InputStream resourceAsStream = VersionProvider.class.getResourceAsStream("/Version.properties");

        if (resourceAsStream != null) {
    		try {
    			prop.load(resourceAsStream);
                resourceAsStream.close();
    			
                vString = prop.getProperty("cowVersion");
    		} catch (IOException e) {
            }
    	}

        return vString;
    }
}
