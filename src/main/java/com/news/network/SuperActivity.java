package com.news.network;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Base of the app's screens. VollyApiActivity hands each server reply to getSuccessResponce and
 * each failed request to getErrorResponce, with the request code the screen chose.
 */
public abstract class SuperActivity extends Activity {

    public void getSuccessResponce(JSONObject response, int requestCode) {
    }

    public void getErrorResponce(String response, int requestCode) {
    }

    public void getFinalLogger(JSONObject response, int requestCode) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
