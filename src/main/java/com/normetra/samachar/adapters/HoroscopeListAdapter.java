/*
 * Lists horoscope entries, each with a heading, a title line, body text and a sign picture.
 * getView inflates horoscope_list_item for new rows and caches the views and typeface in a
 * ViewHolder tag. On every call it binds the entity at that position. The picture is taken from
 * horoscopeImages by row position, not from the entity.
 */
package com.normetra.samachar.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetra.samachar.R;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.model.HoroscopeEntity;

import java.util.List;

public class HoroscopeListAdapter extends ArrayAdapter<HoroscopeEntity> {
    private List<HoroscopeEntity> horoscopeList;
    private KabootarApp nepaliSamacharApp;
    private  Context context;
    /**
     * Twelve drawables ordered from Aries to Pisces: row 0 gets Aries and row 11 gets Pisces. The
     * list passed in must therefore follow the same order and stay within these twelve positions.
     */
    private int [] horoscopeImages = new int[]{R.drawable.horoscope_aries,R.drawable.horoscope_taurus,
            R.drawable.horoscope_gemeni,R.drawable.horoscope_cancer,R.drawable.horoscope_leo,R.drawable.horoscope_virgo,
            R.drawable.horoscope_libra,R.drawable.horoscope_scorpio,R.drawable.horoscope_sagittarius,
            R.drawable.horoscope_capricorn,R.drawable.horoscope_aquarius,R.drawable.horoscope_pisces};
    public HoroscopeListAdapter(KabootarApp nepaliSamacharApp,Context context, int textViewResourceId,
                            List<HoroscopeEntity> horoscopeList) {
        super(context, textViewResourceId, horoscopeList);
        this.nepaliSamacharApp = nepaliSamacharApp;
        this.horoscopeList = horoscopeList;
        this.context = context;

    }

    @SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.horoscope_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) rowView.findViewById(R.id.txtNewsTitle);
            viewHolder.title.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            viewHolder.infoTextView = (TextView)rowView.findViewById(R.id.txtDescription);
            viewHolder.infoTextView.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            viewHolder.contentTextView  = (TextView)rowView.findViewById(R.id.txtPubDate);
            viewHolder.imgIcon  = (ImageView)(rowView.findViewById(R.id.imageView1));
            viewHolder.contentTextView.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            rowView.setTag(viewHolder);
        }
        HoroscopeEntity horoscopeItem = horoscopeList.get(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // The heading shows the entity's horoscope id and the info line its title, both parsed as
        // HTML. The content below is set as plain text.
        holder.title.setText(Html.fromHtml(horoscopeItem.getHoroscopeId()));
        holder.infoTextView.setText(Html.fromHtml(horoscopeItem.getTitle()));
        // Set as the background rather than the image source, so the drawable is drawn across the
        // ImageView's full bounds.
        holder.imgIcon.setBackgroundResource(horoscopeImages[position]);

        holder.contentTextView.setText(horoscopeItem.getContent());

        return rowView;
    }
	/**
	 * Caches the row's views. imgIcon is private but still reachable from getView, because an
	 * enclosing class can read private members of its nested class.
	 */
	static class ViewHolder {
        public TextView title;
        public TextView infoTextView;
        private ImageView imgIcon;
        public TextView contentTextView;
    }
}
