/*
 * Shows video rows with a title, a category label and a YouTube thumbnail built from each video's
 * id. getView reuses rows through a ViewHolder tag and rebinds all three views on every call. It
 * passes the thumbnail to the shared Universal Image Loader with disk caching and stretched
 * scaling. This adapter's own AnimateFirstDisplayListener keeps a static record separate from the
 * news adapter's, so a thumbnail fades in only on its first successful load here.
 */
package com.normetra.samachar.adapters;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.normetra.samachar.R;
import com.normetra.samachar.model.TGVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VideoNewsListAdapter extends ArrayAdapter<TGVideo> {
    private ArrayList<TGVideo> catVidList;
    private  Context context;
    private ImageLoader imageLoader;
    DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public VideoNewsListAdapter(Context context, int textViewResourceId,
                                 ArrayList<TGVideo> catVidList) {
        super(context, textViewResourceId, catVidList);
        this.catVidList = catVidList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // The placeholder appears while loading, for an empty URI and on failure. Only disk
        // caching is switched on. EXACTLY_STRETCHED decodes the bitmap scaled to the target view
        // size, enlarging it when it is smaller.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.vid_overlay)
                .showImageForEmptyUri(R.drawable.vid_overlay)
                .showImageOnFail(R.drawable.vid_overlay)
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    @SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.video_category_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) rowView.findViewById(R.id.vid_title);
            viewHolder.description = (TextView)rowView.findViewById(R.id.description);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.thumbnail);
            rowView.setTag(viewHolder);
        }

        TGVideo video = catVidList.get(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.title.setText(Html.fromHtml(video.getTitle()));
        // The typeface is set on each bind rather than once when the row is inflated.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/helvitica_condensed.otf");
        holder.title.setTypeface(tf);
        // The description view shows the video's category.
        holder.description.setText(video.getCat());
        // The URL is rebuilt from getVid on each bind, so a vid of abc yields a path ending in
        // vi/abc/0.jpg. This full string is what the fade-in record compares.
        imageLoader.displayImage("http://img.youtube.com/vi/"+
                video.getVid()+"/0.jpg",holder.image,options,animateFirstListener);

        return rowView;
    }
	static class ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView image;
    }
    /**
     * A static list shared by every listener of this class. contains checks each URI against all
     * earlier ones, and URIs are never removed.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Without a bitmap there is nothing to animate, and the URI stays unrecorded so a
            // later success can still fade in.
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
