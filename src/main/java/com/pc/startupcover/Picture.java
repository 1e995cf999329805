/*
 * Serializable holder for a cover image's version string and its raw bytes.
 */
package com.pc.startupcover;

import java.io.Serializable;

public class Picture implements Serializable {
	private static final long serialVersionUID = 3870215670134868947L;
	public String version;
	public byte[] data;
}
