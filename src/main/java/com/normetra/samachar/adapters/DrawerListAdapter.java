/*
 * Supplies the navigation drawer's rows, each DrawerListItem shown as a label in the app's
 * condensed typeface beside its icon. Rows are recycled through a ViewHolder kept in the view tag,
 * so views are looked up and the typeface set once per inflated row. The text and icon are rebound
 * on every call.
 */
package com.normetra.samachar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetra.samachar.R;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.model.DrawerListItem;

import java.util.ArrayList;

public class DrawerListAdapter extends ArrayAdapter<DrawerListItem> {
    private ArrayList<DrawerListItem> drawerItemList;
    private KabootarApp nepaliSamacharApp;
    private  Context context;
    /**
     * The list becomes ArrayAdapter's backing store, so the adapter's count follows
     * drawerItemList. The resource id only reaches ArrayAdapter, since getView inflates its own
     * layout.
     */
    public DrawerListAdapter(KabootarApp nepaliSamacharApp,Context context, int textViewResourceId,
                          ArrayList<DrawerListItem> drawerItemList) {
        super(context, textViewResourceId, drawerItemList);
        this.nepaliSamacharApp = nepaliSamacharApp;
        this.drawerItemList = drawerItemList;
        this.context = context;

    }

    @SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) rowView.findViewById(R.id.text1);
            viewHolder.icon = (ImageView)rowView.findViewById(R.id.drawer_item_icon);
            viewHolder.title.setTypeface(nepaliSamacharApp.getHelviticaCondensedTypeFace());
            rowView.setTag(viewHolder);
        }

        // A recycled row still shows its previous item, so the label and icon must be set on every
        // call, not only after inflating.
        DrawerListItem drawerItem = drawerItemList.get(position);
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.title.setText(drawerItem.getMenuLabel());
        holder.icon.setImageResource(drawerItem.getIconResource());
        return rowView;
    }

	static class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
