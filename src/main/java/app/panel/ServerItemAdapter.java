/*
 * Binds ServerItem rows to the server_item layout for a list. Each getView call reuses the
 * recycled row when one is given. It fills in the flag, the country name and the value with a
 * percent sign, then picks the selection image from the active theme style. Finally it colours the
 * value in one of three bands.
 */
package app.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;

import java.util.ArrayList;

public class ServerItemAdapter extends ArrayAdapter<ServerItem> {

    public ServerItemAdapter(Context context, ArrayList<ServerItem> serverItemsArrayList) {
        // Resource id 0 is passed because getView inflates server_item itself rather than using
        // ArrayAdapter's default row view.
        super(context, 0, serverItemsArrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServerItem currentServerItem = getItem(position);

        // A recycled row arrives as convertView. Every field is set again below, so nothing from
        // its previous item stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.server_item, parent, false);
        }

        ImageView selectedImageView = convertView.findViewById(R.id.serverItemSelected);
        ImageView flagImageView = convertView.findViewById(R.id.serverItemFlag);
        TextView countryTextView = convertView.findViewById(R.id.serverItemCountry);
        TextView pingTextView = convertView.findViewById(R.id.serverItemPing);
        ImageView imgSignal = convertView.findViewById(R.id.imgSignal);

        flagImageView.setImageResource(currentServerItem.flagRes);
        countryTextView.setText(currentServerItem.country);
        // A ping of 12 is shown as "12%".
        pingTextView.setText(String.valueOf(currentServerItem.ping) + "%");

        if (currentServerItem.selected) {
            // The selection images come from the active theme style. Both branches set an image and
            // recycle their TypedArray.
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(UiUtils.getThemeStyle(getContext()),
                    new int[]{R.attr.selected});
            // getResourceId yields 0 when the style leaves the attribute unset, and
            // setImageResource(0) then clears the image.
            int imageRes = typedArray.getResourceId(0, 0);
            selectedImageView.setImageResource(imageRes);
            typedArray.recycle();
        } else {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(UiUtils.getThemeStyle(getContext()),
                    new int[]{R.attr.not_select});
            int imageRes = typedArray.getResourceId(0, 0);
            selectedImageView.setImageResource(imageRes);
            typedArray.recycle();
        }

        int good = Color.rgb(7, 202, 94);
        int middle = Color.rgb(238, 196, 47);
        int bad = Color.rgb(238, 28, 11);
        // Below 31 is green, 31 to 65 is yellow, and 66 or more is red. So 30 is green, 31 yellow
        // and 66 red.
        int color = (currentServerItem.ping < 31) ? good : (currentServerItem.ping < 66) ? middle : bad;
        pingTextView.setTextColor(color);

        return convertView;
    }
}
