/*
 * Renders foreign-exchange rates as list rows showing the currency, buying rate, selling rate and
 * unit. getView inflates forex_list_item only when no row is offered for reuse, and caches the
 * four text views with their typeface in a ViewHolder tag. It then fills them from the ForexEntity
 * at the row's position.
 */
package com.normetra.samachar.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.normetra.samachar.R;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.model.ForexEntity;

import java.util.ArrayList;

public class ForexListAdapter extends ArrayAdapter<ForexEntity> {
    private ArrayList<ForexEntity> forexList;
    private KabootarApp nepaliSamacharApp;
    private  Context context;
    public ForexListAdapter(KabootarApp nepaliSamacharApp,Context context, int textViewResourceId,
                            ArrayList<ForexEntity> forexList) {
        super(context, textViewResourceId, forexList);
        this.nepaliSamacharApp = nepaliSamacharApp;
        this.forexList = forexList;
        this.context = context;

    }

    @SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.forex_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            // The ids carry news-style names, but here txtNewsTitle holds the currency,
            // txtDescription the buying rate and txtPubDate the selling rate.
            viewHolder.title = (TextView) rowView.findViewById(R.id.txtNewsTitle);
            viewHolder.title.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            viewHolder.buying = (TextView)rowView.findViewById(R.id.txtDescription);
            viewHolder.buying.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            viewHolder.selling = (TextView)rowView.findViewById(R.id.txtPubDate);
            viewHolder.selling.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            viewHolder.tvUnit = (TextView)rowView.findViewById(R.id.textUnit);
            viewHolder.tvUnit.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            rowView.setTag(viewHolder);
        }

        ForexEntity forexItem = forexList.get(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Currency and the buying line go through Html.fromHtml, so markup or entities in those
        // values render as formatted text. The selling and unit lines are plain strings, so a
        // selling value of 120.5 shows literally as Selling: 120.5.
        holder.title.setText(Html.fromHtml(forexItem.getCurrency()));
        holder.buying.setText(Html.fromHtml("Buying: "+forexItem.getBuying()));
        holder.selling.setText("Selling: "+forexItem.getSelling());
        holder.tvUnit.setText("Unit: "+forexItem.getUnit());
        return rowView;
    }
	/**
	 * Holds the row's views, so a recycled convertView skips the findViewById lookups and keeps
	 * the typefaces already set.
	 */
	static class ViewHolder {
        public TextView title;
        public TextView buying;
        public TextView selling;
        public TextView tvUnit;
    }
}
