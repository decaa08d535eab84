package com.mirator.vpn.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;

import java.util.ArrayList;

import app.panel.AppEntry;

/**
 * Adapter over AppEntry items: the split-tunnel grid. A tap on a cell toggles that app.
 */
public class RatingAdapter extends ArrayAdapter<AppEntry> {
    public void toggleSelected(AppEntry app) {
        app.selected = !app.selected;
        notifyDataSetChanged();
    }
    public RatingListener listener = null;

    public static final int DEFAULT_RESOURCE_ID = 0;

    public static interface RatingListener {
    }

    public RatingAdapter(Context context, ArrayList<AppEntry> appList) {
        // The resource id 0 is handed to ArrayAdapter, but row views come from the getView
        // override rather than from this id.
        super(context, DEFAULT_RESOURCE_ID, appList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.split_tunnel_item, parent, false);
        }
        final AppEntry entry = getItem(position);
        ((ImageView) convertView.findViewById(R.id.appIcon)).setImageDrawable(entry.icon);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(entry.name);
        ((CheckBox) convertView.findViewById(R.id.appSelected)).setChecked(entry.selected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelected(entry);
            }
        });
        return convertView;
    }
}
