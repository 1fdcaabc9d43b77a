/*
 * Reads and writes strings in one private SharedPreferences file, and formats the current date and
 * weekday with the English locale. A missing key reads as "". Writes use apply, so a later read
 * sees the new value at once while the disk write happens in the background.
 */
package com.news.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtility {
    private static SharedPreferences prefs(Context context) {
        // Every helper here goes through this one file, so clear also removes user_id and any
        // other saved keys.
        return context.getSharedPreferences("news_prefs", Context.MODE_PRIVATE);
    }

    public static String getGlobalString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setGlobalString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Removes every saved value. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** Today's date, e.g. "16 Dec 2026". */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
    }

    /** Today's weekday, e.g. "Wednesday". */
    public static String getCurrentDay() {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
    }

    /** Turns null and "null" into "". */
    public static String checkString(String value) {
        // Case is ignored, so "NULL" and "Null" also become "", while any other string is returned
        // unchanged.
        return value == null || value.equalsIgnoreCase("null") ? "" : value;
    }
}
