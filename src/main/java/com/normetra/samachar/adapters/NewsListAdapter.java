/*
 * Builds news headline rows with a title, source, formatted publish date and thumbnail, and opens
 * the article when a row is tapped. getView reuses rows through a ViewHolder tag, binds the
 * NewsItem at that position and rewrites some thumbnail URLs. It then hands the image to the
 * Universal Image Loader singleton with the options built in the constructor.
 * AnimateFirstDisplayListener fades a thumbnail in only the first time its URI loads, so scrolling
 * back to a row shows the image without animation.
 */
package com.normetra.samachar.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.normetra.samachar.R;
import com.normetra.samachar.activity.NewsDetailActivity;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.model.NewsItem;
import com.normetra.samachar.utils.DateHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NewsListAdapter extends ArrayAdapter<NewsItem> {
    private List<NewsItem> newsItemList;
    private NormetraAPI api;
    private ImageLoader imageLoader;
    private  Context context;
    DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public NewsListAdapter(KabootarApp sinApp, Context context, int textViewResourceId,
                           List<NewsItem > sinPostList) {
        super(context, textViewResourceId, sinPostList);
        this.newsItemList = sinPostList;
        this.context = context;
        // The library's singleton must have been initialised with a configuration before
        // displayImage is called.
        imageLoader = ImageLoader.getInstance();
        api = new NormetraAPI(context);
        // One placeholder drawable covers loading, a null or empty URI and a failed load. Images
        // are cached in memory and on disk and follow their EXIF orientation. They are decoded as
        // RGB_565, two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.vid_overlay) // resource or drawable
                .showImageForEmptyUri(R.drawable.vid_overlay) // resource or drawable
                .showImageOnFail(R.drawable.vid_overlay) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.category_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) rowView.findViewById(R.id.vid_title);
            viewHolder.newsHouse = (TextView)rowView.findViewById(R.id.newsHouse);
            viewHolder.newsPubDate = (TextView)rowView.findViewById(R.id.newsPubDate);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.thumbnail);
            rowView.setTag(viewHolder);
        }

        final NewsItem newsItem = newsItemList.get(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.title.setText(Html.fromHtml(newsItem.getNewsTitle()));
        // The typeface is applied on every bind, so new and recycled rows both get it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/helvitica_condensed.otf");
        holder.title.setTypeface(tf);
        holder.newsPubDate.setText("" + DateHelper.getDisplayDate(newsItem.getNewsPubDate()));
        holder.newsHouse.setText(newsItem.getNewsHouse());
        String imageUrlString = newsItem.getImageURL();
        if(imageUrlString != null)
        {
            // timthumb thumbnails are served from the setopati host
            if(imageUrlString.contains("timthumb.php"))
            {

                // Only the text after the first timthumb.php is kept and appended to the fixed
                // prefix. For example, a URL ending in timthumb.php?src=a.jpg keeps ?src=a.jpg.
                String secondPart = imageUrlString.split("timthumb.php")[1];
                imageUrlString = "http://setopati.com/timthumb.php" + secondPart;
            }
        }

        // A null URL reaches the loader unchanged, and the options then show the placeholder.
        imageLoader.displayImage(imageUrlString,holder.image,options,animateFirstListener);
        // The listener is replaced on each bind, so a recycled row opens the item it now shows,
        // captured through the final newsItem.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("NEWS_URL", newsItem.getNewsURL());
                context.startActivity(intent);

            }
        });

        return rowView;
    }
	static class ViewHolder {
        public TextView title;
        public TextView newsPubDate;
        public TextView newsHouse;
        public ImageView image;
    }
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static, so every listener of this class shares one record of URIs already faded in. The
         * record is a synchronized list that only grows.
         */
        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        @Override
       public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load brings no bitmap, so nothing is animated or recorded, and a later
            // successful load can still fade in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
       }
    }
}
