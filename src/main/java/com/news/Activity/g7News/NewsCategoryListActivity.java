/*
 * Fetches the category list from the server and passes the chosen category on through shared
 * static state. onCreate attaches the adapter to the still-empty categoryList. If the device is
 * online, it then posts the saved user_id to get_category_list. VollyApiActivity later calls
 * getSuccessResponce, which refills that same list in place and notifies the adapter. A tap writes
 * the chosen id to Constant.category_id before NewsListActivity starts, because that screen reads
 * the field when it loads, and then closes this one.
 */
package com.news.Activity.g7News;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.news.ApiCalling.VollyApiActivity;
import com.news.Bean.CategoryListModel;
import com.news.Interface.RecyclerInterface;
import com.news.R;
import com.news.Utils.CommonUtility;
import com.news.Utils.Constant;
import com.news.network.SuperActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the server's news categories (get_category_list, code 1). Picking one sets
 * Constant.category_id and opens NewsListActivity, which then loads that category's news.
 */
public class NewsCategoryListActivity extends SuperActivity implements RecyclerInterface {
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced.
     */
    ArrayList<CategoryListModel> categoryList = new ArrayList<>();
    CateMoodListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_category_list);
        ((TextView) findViewById(R.id.textView2)).setText("Select Category");
        findViewById(R.id.ib_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CateMoodListAdapter(this, categoryList, this, "category");
        recyclerView.setAdapter(adapter);

        if (Constant.isNetworkAvailable(this)) {
            HashMap<String, String> urlParameter = new HashMap<>();
            // getGlobalString yields "" when nothing is saved, so the request still goes out, with
            // an empty user_id.
            urlParameter.put("user_id", "" + CommonUtility.getGlobalString(this, "user_id"));
            // Request code 1. getSuccessResponce ignores the code because this screen sends only
            // this one request.
            new VollyApiActivity(this, this, urlParameter, "get_category_list", 1);
        } else {
            showToast("Internet connection is not available.");
        }
    }

    @Override
    public void getSuccessResponce(JSONObject response, int requestCode) {
        // Any other result shows the server's msg as a toast and leaves the current rows
        // untouched.
        if (response.optString("result").equalsIgnoreCase("1")) {
            JSONArray dataArray = response.optJSONArray("data");
            // Clearing first makes a repeated reply replace the rows rather than append a second
            // copy of them.
            categoryList.clear();
            for (int i = 0; i < dataArray.length(); i++) {
                CategoryListModel model = new CategoryListModel();
                model.setId("" + dataArray.optJSONObject(i).optString("category_id"));
                model.setTitle("" + dataArray.optJSONObject(i).optString("category_name"));
                categoryList.add(model);
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast("" + response.optString("msg"));
        }
    }

    @Override
    public void itemClick(int pos, String msg) {
        // pos indexes categoryList directly, which works because the adapter was built on this
        // same list.
        Constant.category_id = categoryList.get(pos).getId();
        startActivity(new Intent(this, NewsListActivity.class));
        finish();
    }
}
