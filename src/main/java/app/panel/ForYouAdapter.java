/*
 * Binds each AppItem to a model_for_you row that shows its name, its bitmap and a coloured button;
 * tapping the button opens the item's storeUrl through OpenUrlClickListener.
 */
package app.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;

import java.util.ArrayList;

import listeners.OpenUrlClickListener;

public class ForYouAdapter extends ArrayAdapter<AppItem> {

    public static final int DEFAULT_POSITION = 0;

    public ForYouAdapter(Context context, ArrayList<AppItem> objects) {
        // Resource 0 is passed because getView inflates its own layout and never uses the
        // adapter's default view.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppItem data = getItem(position);
        // A recycled row is reused as it is; every field below is rebound, so no earlier item's
        // text, colour or listener remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.model_for_you, parent, false);
        }
        Context context = getContext();
        String appName = data.name;
        String storeUrl = data.storeUrl;
        Bitmap bitmap = data.bitmap;
        String buttonText = data.buttonText;
        String buttonColor = data.buttonColor;
        TextView textView = convertView.findViewById(R.id.app_name);
        Button btnInstall = convertView.findViewById(R.id.btnInstall);
        textView.setText(appName);
        btnInstall.setText(buttonText);
        GradientDrawable gradientDrawable = (GradientDrawable) btnInstall.getBackground();
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on text it can't parse; the cast above needs the button
        // background to be a GradientDrawable.
        gradientDrawable.setColor(Color.parseColor(buttonColor));
        ImageView appIcon = convertView.findViewById(R.id.appIcon);
        appIcon.setImageBitmap(bitmap);
        btnInstall.setOnClickListener(new OpenUrlClickListener(context, storeUrl));
        return convertView;
    }
}
