/*
 * Shared constants: the licence text's newline marker, the directory Installer writes files into,
 * file extensions and a CRLF line ending.
 */
package com.bralelor.android.util;

/**
 * Some general configs.
 */
public class Config {
	public static final String SOLUTION_NEWLINE = "@@";
	public static final String HOME_DIR = "/data/data/com.bralelor.android.free/files/";
	public static final String EXTENSION_THEME = ".alt";
	public static final String EXTENSION_MAP = ".alm";
	public static final String EXTENSION_SAVED = ".alms";
	public static final String NL = "\r\n";
}
