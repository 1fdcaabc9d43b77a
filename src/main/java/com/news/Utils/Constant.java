package com.news.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {
    /** The news server's address; every request goes to this plus the method name. It points at
     *  this machine unless the system property news.server names another address. */
    public static String BASE_URL = System.getProperty("news.server", "http://127.0.0.1:8080/");

    /** Empty for the home feed; set by NewsCategoryListActivity to load that category. */
    public static String category_id = "";

    /** The news item that NewsListActivity hands to NewsDetailsActivity. */
    public static String news_id = "", news_image_url = "", news_title = "", news_description = "", news_video_url = "";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
