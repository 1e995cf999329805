/*
 * Plain holder for the latest release's version, download URL and file name.
 */
package com.pc.norlelor.updater;

public class Update {
	public String version;
	public String downloadUrl;
	public String fileName;
}
