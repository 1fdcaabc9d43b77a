/*
 * Shows a list of news for the current category or the home feed, with one advertisement image, a
 * date header and state and city pickers that narrow the news to a city. init wires the views and
 * calls onBindData, which starts the news request and then an advertisement request. Each reply
 * comes back through getSuccessResponce, where the request code picks how the JSON fills
 * modelArrayList, stateList, cityList or the ad fields. State and city picks return through
 * itemClick from the popup adapter: a state resets the city, and a city reloads the news with its
 * city_id. A tapped news item reaches NewsDetailsActivity through static fields on Constant, not
 * through intent extras.
 */
package com.news.Activity.g7News;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.news.Adapter.NewsListAdapter;
import com.news.ApiCalling.VollyApiActivity;
import com.news.Bean.CategoryListModel;
import com.news.Bean.NewsListModel;
import com.news.Interface.RecyclerInterface;
import com.news.R;
import com.news.Utils.CommonUtility;
import com.news.Utils.Constant;
import com.news.network.SuperActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header views and as the RecyclerInterface callback for both
 * the news adapter and the state/city popup adapter; itemClick tells these callers apart by the
 * msg string.
 */
public class NewsListActivity extends SuperActivity implements View.OnClickListener, RecyclerInterface {
    Activity activity;
    Context context;
    TextView error_tv;
    HashMap<String, String> urlParameter;
    VollyApiActivity vollyApiActivity;
    RecyclerView recylerview;
    NewsListAdapter adapter;
    ImageView back_img,fb_img,twitter_img,youtube_img,menu_img,adView;
    /**
     * The news adapter is built on this list, and each news reply refills it in place with clear
     * and add before calling notifyDataSetChanged.
     */
    ArrayList<NewsListModel> modelArrayList;
    /**
     * Holds the popup that is open now, so itemClick can dismiss it after a state or city is
     * picked.
     */
    BottomSheetDialog dialog;
    TextView state_tv,city_tv,date_tv,title_tv;
    /**
     * Fetched on the first state tap and reused on later taps while it is not empty.
     */
    ArrayList<CategoryListModel> stateList = new ArrayList<>();
    /**
     * Holds only the cities of the current state_id; a new state choice empties it, so the next
     * city tap fetches it again.
     */
    ArrayList<CategoryListModel> cityList = new ArrayList<>();
    /**
     * An empty state_id or city_id means nothing has been picked. action is "state" or "city" and
     * tells stateCityApi which list to request and openStateCityPopup which title to show. regid
     * is sent as device_id, and image_url and website_url come from the first advertisement.
     */
    String state_id="",city_id="",action="",regid="",image_url="",website_url="";
    /**
     * Must be assigned before openStateCityPopup runs, because the popup's list uses whatever
     * adapter this field holds at that moment.
     */
    private CateMoodListAdapter categoryListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        activity = this;
        context = this;
        // init has to follow setContentView, because every findViewById in it needs the inflated
        // layout.
        init();
    }

    /**
     * Binds the views, registers this activity as their click listener, gives the recycler an
     * empty list, reads the push token, starts the first load and writes the date header.
     */
    private void init() {
        fb_img = findViewById(R.id.fb_img);
        twitter_img = findViewById(R.id.twitter_img);
        youtube_img = findViewById(R.id.youtube_img);
        back_img = findViewById(R.id.back_img);
        menu_img = findViewById(R.id.menu_img);

        date_tv = findViewById(R.id.date_tv);
        title_tv = findViewById(R.id.title_tv);

        recylerview = findViewById(R.id.recylerview);

        error_tv = findViewById(R.id.error_tv);
        adView = findViewById(R.id.adView);
        adView.setOnClickListener(this);

        state_tv = findViewById(R.id.state_tv);
        state_tv.setOnClickListener(this);

        city_tv = findViewById(R.id.city_tv);
        city_tv.setOnClickListener(this);

        fb_img.setOnClickListener(this);
        twitter_img.setOnClickListener(this);
        youtube_img.setOnClickListener(this);
        back_img.setOnClickListener(this);
        menu_img.setOnClickListener(this);

        recylerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recylerview.setLayoutManager(mLayoutManager);

        modelArrayList = new ArrayList<>();
        adapter = new NewsListAdapter(modelArrayList, context, this);
        recylerview.setAdapter(adapter);


        adapter = new NewsListAdapter(modelArrayList, context, this);
        recylerview.setAdapter(adapter);

        // The token can be unavailable this early; onBindData asks for it again while regid is
        // still empty.
        regid = CommonUtility.checkString(FirebaseInstanceId.getInstance().getToken());

        Log.v("NewsList", "regid obtained");

        // The first news request passes false as isLoader, while the ad request that onBindData
        // starts always passes true.
        onBindData(false);

        String date = "" + CommonUtility.getCurrentDateTime();
        String day = CommonUtility.getCurrentDay();

        // The header is the day text, a comma and a space, then the date-time text; for example,
        // the day "Monday" gives "Monday, " followed by the date.
        date_tv.setText(day+", "+date);
    }


    /**
     * Builds the news request from the stored user_id, Constant.category_id, the picked city_id
     * and the push token, then asks for the advertisement. When offline, it swaps the list for the
     * no-internet message.
     */
    public void onBindData(boolean isLoader) {
        // Asks for the token again only if the one read in init was empty.
        if (regid == null || regid.equalsIgnoreCase(""))
        {
            regid = CommonUtility.checkString(FirebaseInstanceId.getInstance().getToken());
            Log.v("NewsList", "regid obtained");
        }

        if (Constant.isNetworkAvailable(context)) {
            urlParameter = new HashMap<>();
            urlParameter.put("user_id", "" + CommonUtility.getGlobalString(activity, "user_id"));
            urlParameter.put("category_id", "" + Constant.category_id);
            // Sent as an empty string until a city is picked in the popup.
            urlParameter.put("city_id", "" + city_id);
            urlParameter.put("device_id", "" + regid);

            vollyApiActivity = null;
            // An empty Constant.category_id picks the home feed, code 6; for example, a category
            // id of "3" picks get_category_news_list, code 2. These codes match the cases in
            // getSuccessResponce that parse each reply.
            if(Constant.category_id.equalsIgnoreCase(""))
            {
                vollyApiActivity = new VollyApiActivity(context, NewsListActivity.this, urlParameter, "get_home_news", 6, isLoader);
            }
            else
            {
                vollyApiActivity = new VollyApiActivity(context, NewsListActivity.this, urlParameter, "get_category_news_list", 2, isLoader);
            }
            // The advertisement is requested after each online news request, so picking a city
            // also reloads the ad.
            advertiesApi(true);
        } else {
            Toast.makeText(context, "Internet connection is not available.", Toast.LENGTH_SHORT).show();

            error_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_no_internet, 0, 0);
            error_tv.setVisibility(View.VISIBLE);
            error_tv.setText("Internet is not connected");
            recylerview.setVisibility(View.GONE);
        }
    }

    /**
     * Requests either the state list (code 4) or the cities of state_id (code 5), depending on
     * action. The reply opens the popup from getSuccessResponce.
     */
    public void stateCityApi() {
        if (Constant.isNetworkAvailable(context)) {
            urlParameter = new HashMap<>();
            urlParameter.put("user_id", "" + CommonUtility.getGlobalString(activity, "user_id"));
            // Sent with both requests; while no state has been picked it is an empty string.
            urlParameter.put("state_id", "" + state_id);


            vollyApiActivity = null;
            if(action.equalsIgnoreCase("state"))
            {
                vollyApiActivity = new VollyApiActivity(context, NewsListActivity.this, urlParameter, "get_state_list", 4);
            }
            else
            {
                vollyApiActivity = new VollyApiActivity(context, NewsListActivity.this, urlParameter, "get_state_city_list", 5);
            }

        } else {
            Toast.makeText(context, "Internet connection is not available.", Toast.LENGTH_SHORT).show();
            error_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_no_internet, 0, 0);
            error_tv.setVisibility(View.VISIBLE);
            error_tv.setText("Internet is not connected");
            recylerview.setVisibility(View.GONE);
        }
    }
    /**
     * Asks for one advertisement at position "1"; the reply arrives as code 3 and fills adView and
     * website_url.
     */
    public void advertiesApi(boolean isLoader) {
        if (Constant.isNetworkAvailable(context)) {
            urlParameter = new HashMap<>();
            urlParameter.put("ad_position", "1");
            urlParameter.put("ad_count", "1");

            vollyApiActivity = null;
            vollyApiActivity = new VollyApiActivity(context, NewsListActivity.this, urlParameter, "get_advertisement_list", 3, isLoader);

        } else {
            Toast.makeText(context, "Internet connection is not available.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The social icons open fixed pages through ACTION_VIEW, back closes this screen, and the
        // menu opens the category list.
        switch (v.getId()) {
            case R.id.fb_img:
                Intent intent_a = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.news"));
                startActivity(intent_a);
                break;
            case R.id.back_img:
                finish();
                break;

            case R.id.twitter_img:
                Intent intent_b = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_user"));
                startActivity(intent_b);
                break;
            case R.id.youtube_img:
                Intent intent_c = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                startActivity(intent_c);
                break;
            case R.id.menu_img:
                Intent intent_d = new Intent(activity, NewsCategoryListActivity.class);
                startActivity(intent_d);
                // Passing 0 for both animations switches the activity transition off.
                overridePendingTransition(0, 0);
                break;
            case R.id.state_tv:
                // action is set before the list is shown or fetched, because both stateCityApi and
                // openStateCityPopup read it.
                action = "state";
                // A list already loaded is shown at once; otherwise stateCityApi fetches it and
                // the code 4 reply opens the popup.
                if (stateList != null && stateList.size() > 0)
                {
                    categoryListAdapter = new CateMoodListAdapter(activity, stateList, NewsListActivity.this, "state");
                    openStateCityPopup();
                }
                else
                    stateCityApi();
                break;
            case R.id.city_tv:
                // Cities depend on state_id, so this tap does nothing but show a toast until a
                // state is chosen.
                if(!state_id.equalsIgnoreCase(""))
                {
                    action = "city";
                    if (cityList != null && cityList.size() > 0) {
                        categoryListAdapter = new CateMoodListAdapter(activity, cityList, NewsListActivity.this, "city");
                        openStateCityPopup();
                    } else
                        stateCityApi();
                }
                else
                {
                    showToast("Please select state first.");
                }

                break;
            case R.id.adView:
                // the ad link is only known once the advertisement has loaded
                if (!website_url.equalsIgnoreCase("") && website_url.contains("http")) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(website_url));
                    startActivity(in);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * msg names the caller: "itemClick" comes from the news list, while "state" and "city" come
     * from the popup adapter, and pos indexes the matching list.
     */
    @Override
    public void itemClick(int pos, String msg) {
        if (msg.equalsIgnoreCase("itemClick")) {
            // Both news details and external links are blocked while offline.
            if (Constant.isNetworkAvailable(context)) {
                // The match ignores case, so a type of "" or "News" opens the details screen,
                // while any other type, for example "ad", opens its website_url instead.
                if (modelArrayList.get(pos).getType().equalsIgnoreCase("") || modelArrayList.get(pos).getType().equalsIgnoreCase("news"))
                {
                    // NewsDetailsActivity gets the item through these static Constant fields, so
                    // they must be set before it starts.
                    Constant.news_id = "" + modelArrayList.get(pos).getId();
                    Constant.news_image_url = "" + modelArrayList.get(pos).getImage();
                    Constant.news_title = "" + modelArrayList.get(pos).getTitle();
                    Constant.news_description = "" + modelArrayList.get(pos).getDescription();
                    Constant.news_video_url = "" + modelArrayList.get(pos).getVideo_url();

                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                else
                {
                    try {
                        // A link opens only if it is not empty and contains "http"; any exception
                        // from the lookup or the launch is caught and only printed.
                        if (!modelArrayList.get(pos).getWebsite_url().equalsIgnoreCase("") && modelArrayList.get(pos).getWebsite_url().contains("http")) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(modelArrayList.get(pos).getWebsite_url()));
                            startActivity(in);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(context, "Internet connection is not available.", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.equalsIgnoreCase("state")) {
            // Choosing a state records it and resets the city. The news is reloaded once a city
            // is chosen.
            state_id = stateList.get(pos).getId();
            // Example: picking a state whose id is "7" sets state_id to "7" and empties cityList
            // and city_id. The next city tap then requests get_state_city_list with state_id "7".
            cityList.clear();
            city_id = "";
            city_tv.setText("Select City");
            state_tv.setText(""+stateList.get(pos).getTitle());
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        else if (msg.equalsIgnoreCase("city")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            city_tv.setText(""+cityList.get(pos).getTitle());
            city_id = cityList.get(pos).getId();
            // Only the city choice reloads the news, with the new city_id in the request.
            onBindData(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getSuccessResponce(JSONObject response, int requestCode) {
        try {
            String msg = response.optString("msg");

            switch (requestCode)
            {
                // home news
                case 6:
                {
                    Log.v("NewsList", "GET_HOME_NEWS_ID : " + response);

                    // A result of "1" means the data array is used; "4" and any other value take
                    // the branches below.
                    if (response.optString("result").equalsIgnoreCase("1"))
                    {
                        JSONArray dataArray = response.optJSONArray("data");
                        // Clearing before the loop replaces the old news instead of appending to
                        // it.
                        modelArrayList.clear();
                        for (int i = 0;i<dataArray.length();i++)
                        {
                            JSONObject data = dataArray.optJSONObject(i);

                            NewsListModel model = new NewsListModel();
                            model.setId("" + data.optString("news_id"));
                            model.setTitle("" + data.optString("title"));
                            model.setDescription("" + data.optString("description"));
                            model.setImage("" + data.optString("image_url"));
                            model.setVideo_url("" + data.optString("video_url"));
                            model.setType(CommonUtility.checkString(""+data.optString("type")));
                            model.setWebsite_url(""+data.optString("website_url"));
                            modelArrayList.add(model);
                        }
                        // An empty data array leaves the list hidden and error_tv visible.
                        if (modelArrayList != null && modelArrayList.size() > 0) {
                            error_tv.setVisibility(View.GONE);
                            recylerview.setVisibility(View.VISIBLE);
                        } else {
                            error_tv.setVisibility(View.VISIBLE);
                            recylerview.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (response.optString("result").equalsIgnoreCase("4"))
                    {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        CommonUtility.setGlobalString(context, "user_id", "");
                        CommonUtility.clear(context);

                        Intent intent = new Intent(context, SplashActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                        // SplashActivity becomes the only screen and back cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        error_tv.setVisibility(View.VISIBLE);
                        recylerview.setVisibility(View.GONE);
                    }
                }
                break;
                // category news
                case 2:
                {
                    Log.v("NewsList", "GET_CATEGORY_NEWS_ID : " + response);

                    if (response.optString("result").equalsIgnoreCase("1"))
                    {
                        // Parses the same fields as the home feed, so both requests fill
                        // modelArrayList with the same model shape.
                        JSONArray dataArray = response.optJSONArray("data");
                        modelArrayList.clear();
                        for (int i = 0;i<dataArray.length();i++)
                        {
                            JSONObject data = dataArray.optJSONObject(i);

                            NewsListModel model = new NewsListModel();
                            model.setId("" + data.optString("news_id"));
                            model.setTitle("" + data.optString("title"));
                            model.setDescription("" + data.optString("description"));
                            model.setImage("" + data.optString("image_url"));
                            model.setVideo_url("" + data.optString("video_url"));
                            model.setType(CommonUtility.checkString(""+data.optString("type")));
                            model.setWebsite_url(""+data.optString("website_url"));
                            modelArrayList.add(model);
                        }
                        if (modelArrayList != null && modelArrayList.size() > 0) {
                            error_tv.setVisibility(View.GONE);
                            recylerview.setVisibility(View.VISIBLE);
                        } else {
                            error_tv.setVisibility(View.VISIBLE);
                            recylerview.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (response.optString("result").equalsIgnoreCase("4"))
                    {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        CommonUtility.setGlobalString(context, "user_id", "");
                        CommonUtility.clear(context);

                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        error_tv.setVisibility(View.VISIBLE);
                        recylerview.setVisibility(View.GONE);
                    }
                }
                break;
                // state list
                case 4:
                    if (response.optString("result").equalsIgnoreCase("1"))
                    {
                        JSONArray dataArray = response.optJSONArray("data");
                        // The list is replaced and the popup opens at once; this reply exists only
                        // because a state tap found stateList empty.
                        stateList.clear();
                        for (int i = 0;i<dataArray.length();i++)
                        {
                            JSONObject data = dataArray.optJSONObject(i);

                            CategoryListModel model = new CategoryListModel();
                            model.setId("" + data.optString("state_id"));
                            model.setTitle("" + data.optString("state_name"));
                            stateList.add(model);
                        }
                        categoryListAdapter = new CateMoodListAdapter(activity, stateList, NewsListActivity.this, "state");
                        openStateCityPopup();
                    } else if (response.optString("result").equalsIgnoreCase("4"))
                    {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        CommonUtility.setGlobalString(context, "user_id", "");
                        CommonUtility.clear(context);

                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // city list of the selected state
                case 5:
                    if (response.optString("result").equalsIgnoreCase("1"))
                    {
                        JSONArray dataArray = response.optJSONArray("data");
                        // Replaces any cities left from an earlier state before the popup opens.
                        cityList.clear();
                        for (int i = 0;i<dataArray.length();i++)
                        {
                            JSONObject data = dataArray.optJSONObject(i);

                            CategoryListModel model = new CategoryListModel();
                            model.setId("" + data.optString("city_id"));
                            model.setTitle("" + data.optString("city_name"));
                            cityList.add(model);
                        }
                        categoryListAdapter = new CateMoodListAdapter(activity, cityList, NewsListActivity.this, "city");
                        openStateCityPopup();
                    } else if (response.optString("result").equalsIgnoreCase("4"))
                    {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        CommonUtility.setGlobalString(context, "user_id", "");
                        CommonUtility.clear(context);

                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // advertisement
                case 3:
                    if (response.optString("result").equalsIgnoreCase("1"))
                    {
                        JSONArray dataArray = response.optJSONArray("data");
                        // Only the first advertisement is used; a missing or empty array leaves
                        // adView and website_url as they were.
                        if (dataArray != null && dataArray.length()>0)
                        {
                            image_url = dataArray.optJSONObject(0).optString("image_url");
                            website_url = dataArray.optJSONObject(0).optString("website_url");

                            if (!image_url.equalsIgnoreCase(""))
                            {
                                // Spaces in the address are encoded before loading; for example,
                                // "ad banner.jpg" becomes "ad%20banner.jpg". The launcher icon
                                // shows while the image loads and if it fails.
                                Picasso.with(context).load("" + image_url.replaceAll(" ", "%20")).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(adView);
                            }
                        }
                    } else if (response.optString("result").equalsIgnoreCase("4"))
                    {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                        CommonUtility.setGlobalString(context, "user_id", "");
                        CommonUtility.clear(context);

                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getErrorResponce(String response, int requestCode) {

    }

    @Override
    public void getFinalLogger(JSONObject response, int requestCode) {

    }
    /**
     * Builds a new bottom sheet on every call and stores it in dialog. Its title comes from action
     * and its list from categoryListAdapter, so callers set both first.
     */
    public void openStateCityPopup() {
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.popup_category_list);

        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        TextView popup_title_tv = dialog.findViewById(R.id.textView2);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        if (action.equalsIgnoreCase("state"))
        {
            popup_title_tv.setText("Select State");
        } else {
            popup_title_tv.setText("Select City");
        }
        recyclerView.setAdapter(categoryListAdapter);

        ImageView ib_cross = dialog.findViewById(R.id.ib_cross);
        ib_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The sheet cannot be closed by back or an outside tap; only the cross button or a picked
        // item closes it.
        dialog.setCancelable(false);
        dialog.show();
        // Clearing these flags after show lets the sheet's window take focus and input-method
        // input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        // The window attributes are copied and changed after show, so the sheet spans the full
        // width and its height fits the list.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
