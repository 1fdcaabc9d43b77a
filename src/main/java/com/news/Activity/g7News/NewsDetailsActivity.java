/*
 * Fills the title, description and image from the static news fields in Constant. Those fields
 * must be set before this screen starts, because nothing is read from the Intent. An empty image
 * URL shows the launcher icon. Any other URL is loaded by Picasso, with that icon as placeholder.
 * A click listener that sends an ACTION_VIEW intent for the video URL is attached only when that
 * URL is non-empty.
 */
package com.news.Activity.g7News;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.R;
import com.news.Utils.Constant;
import com.news.network.SuperActivity;
import com.squareup.picasso.Picasso;

/**
 * Shows the news item that NewsListActivity handed over through Constant. When it has a video, a
 * tap on the image opens the video.
 */
public class NewsDetailsActivity extends SuperActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ((TextView) findViewById(R.id.title_tv)).setText(Constant.news_title);
        ((TextView) findViewById(R.id.description_tv)).setText(Constant.news_description);

        ImageView news_img = findViewById(R.id.news_img);
        if (Constant.news_image_url.equalsIgnoreCase("")) {
            news_img.setImageResource(R.mipmap.ic_launcher);
        } else {
            Picasso.with(this).load(Constant.news_image_url).placeholder(R.mipmap.ic_launcher).into(news_img);
        }
        if (!Constant.news_video_url.equalsIgnoreCase("")) {
            news_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.news_video_url)));
                }
            });
        }
    }
}
