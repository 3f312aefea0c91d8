/*
 * Holds process-wide static values: fixed string tables, connection strings that start empty, and
 * a digit pattern. The non-final fields are plain mutable statics that any class can change.
 */
package com.rennonix.data;

import com.rennonix.model.Versions;

public final class AppConstants {

    public static Versions versions = null;

    public static final String[] placeholders = {"", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", ""};

    public static final String[][] placeholderGrid = new String[][]{{"", "", "",
            "", "", "", "", "", "", "", "", "", "", "", ""}, {"", "", "", "", "", "",
            "", "", "", "", ""}};

    public static boolean initialized = false;
    public static String host = "";
    public static String port = "";
    /**
     * Matches a run of digits; the time-sync listener uses it to pull the server time out of a
     * reply.
     */
    public static String numberPattern = "[0-9]*";
    public static String address = "";
}
