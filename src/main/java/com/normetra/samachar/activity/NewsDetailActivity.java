package com.normetra.samachar.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.normetra.samachar.R;
import com.normetra.samachar.db.NewsDbHelper;
import com.normetra.samachar.model.NewsItem;
import com.normetra.samachar.utils.DateHelper;

/**
 * Shows the stored post whose URL comes in the "NEWS_URL" extra: its title, news house and date
 * above the story, which the WebView loads from that URL.
 */
public class NewsDetailActivity extends ActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String newsUrl = getIntent().getStringExtra("NEWS_URL");
		NewsItem newsItem = new NewsDbHelper(this).getNewsItem(newsUrl);

		((TextView) findViewById(R.id.vid_title)).setText(Html.fromHtml(newsItem.getNewsTitle()));
		((TextView) findViewById(R.id.newsHouse)).setText(newsItem.getNewsHouse());
		((TextView) findViewById(R.id.newsPubDate)).setText(DateHelper.getDisplayDate(newsItem.getNewsPubDate()));
		((WebView) findViewById(R.id.webView)).loadUrl(newsUrl);
	}

}
