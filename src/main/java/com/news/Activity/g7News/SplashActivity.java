package com.news.Activity.g7News;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: opens the news list and closes itself. */
public class SplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, NewsListActivity.class));
        finish();
    }
}
