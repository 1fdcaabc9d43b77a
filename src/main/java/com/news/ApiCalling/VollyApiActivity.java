/*
 * Sends one Volley POST as a side effect of construction. The URL is Constant.BASE_URL plus the
 * method name, read when the request is built, so changing BASE_URL affects only later requests.
 * params become the form body. The request goes on a single queue held in a static field shared by
 * every instance. Both listeners first dismiss the optional loader and then report to the caller
 * with its requestCode. Text that parses as JSON goes to getSuccessResponce. Unparsable text, or
 * the string form of a Volley error, goes to getErrorResponce.
 */
package com.news.ApiCalling;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.news.Utils.Constant;
import com.news.network.SuperActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request as soon as it is constructed: a POST of params to Constant.BASE_URL + method.
 * The parsed JSON reply goes to caller.getSuccessResponce, a failure or a reply that is not JSON to
 * caller.getErrorResponce, each with requestCode. isLoader shows a progress dialog until then.
 */
public class VollyApiActivity {
    private static RequestQueue queue;

    public VollyApiActivity(Context context, SuperActivity caller, HashMap<String, String> params, String method, int requestCode) {
        // The shorter form always shows the loading dialog.
        this(context, caller, params, method, requestCode, true);
    }

    public VollyApiActivity(Context context, final SuperActivity caller, final HashMap<String, String> params, String method, final int requestCode, boolean isLoader) {
        // When isLoader is false, no dialog exists and dismiss receives null, which it ignores.
        final ProgressDialog loader = isLoader ? ProgressDialog.show(context, null, "Loading...") : null;
        StringRequest request = new StringRequest(Request.Method.POST, Constant.BASE_URL + method,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismiss(loader);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                        } catch (JSONException e) {
                            caller.getErrorResponce(response, requestCode);
                            return;
                        }
                        caller.getSuccessResponce(json, requestCode);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismiss(loader);
                        caller.getErrorResponce("" + error, requestCode);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it encodes the POST body, so the map's contents at that
                // moment are what gets sent.
                return params;
            }
        };
        if (queue == null) {
            // Created on first use with the application context, so the long-lived queue holds no
            // reference to the activity that made the first request.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(request);
    }

    private static void dismiss(ProgressDialog loader) {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }
}
