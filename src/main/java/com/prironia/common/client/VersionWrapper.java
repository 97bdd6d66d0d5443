/*
 * Reads the cowVersion entry of the Version.properties classpath resource once, at construction,
 * and keeps it for getVersion; the value is null when the resource or key is missing or reading
 * fails.
 */
package com.prironia.common.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VersionWrapper 
{
	private final String version;

	public VersionWrapper() {
		version = loadFromResourceFile();
	}
	
	private String loadFromResourceFile() {
		
		Properties prop = new Properties();
		
		// The leading slash makes the lookup start at the classpath root instead of this class's
		// package.
		InputStream in = this.getClass().getResourceAsStream("/Version.properties");
	 
		if (in != null) {
		    try {
				prop.load(in);
				in.close();
				return prop.getProperty("cowVersion");
			
		    } catch (IOException e) {
		    	return null;
			}
		}

		return null;
	}
	
	public String getVersion()
	{
		return this.version;
	}
}
