/*
 * Renders each MoreApp as a list row with a title, a description, a coloured store button and four
 * images that load asynchronously. getView fills in the text, clears the images, tags the row with
 * its item and starts an ImageLoadTask. The task downloads the icon and up to three media images
 * on a worker thread into its own fields. Its onPostExecute binds them only if the row's tag is
 * still that item, so a recycled row never shows another app's images, though every bind starts a
 * new download.
 */
package app.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.vpn.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import listeners.OpenUrlClickListener;

public class MoreAppsAdapter extends ArrayAdapter<MoreApp> {

    public static final int STYLE_DEFAULT = 0;

    public MoreAppsAdapter(Context context, ArrayList<MoreApp> apps) { super(context, 0, apps); }

    /**
     * Passing null clears an image view; getView does this before each load so that a reused row
     * starts blank.
     */
    public static void bindImages(View view, Bitmap icon, Bitmap media1, Bitmap media2, Bitmap media3){
        ImageView mediaImage1 = view.findViewById(R.id.media1);
        ImageView mediaImage2 = view.findViewById(R.id.media2);
        ImageView mediaImage3 = view.findViewById(R.id.media3);
        ImageView iconImage = view.findViewById(R.id.icon);

        mediaImage1.setImageBitmap(media1);
        mediaImage2.setImageBitmap(media2);
        mediaImage3.setImageBitmap(media3);
        iconImage.setImageBitmap(icon);
    }


    /**
     * view and item must be assigned before execute, because doInBackground reads item and
     * onPostExecute reads both; the constructor does not store its context argument.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        public View view;
        public Bitmap icon=null;
        public Bitmap media1=null;
        public Bitmap media2=null;
        public Bitmap media3=null;
        public MoreApp item;
        public ImageLoadTask(Context context){

        }


        /**
         * Returns null on a malformed URL or an I/O failure, which clears the image view.
         */
        public Bitmap fetchBitmap(String url){
            try {
                URL imageURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    connection.disconnect();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public Bitmap doInBackground(String... ignored) {

            // Results go into the task's fields rather than being returned, so the Bitmap result
            // is always null. An empty iconUrl or mediaUrls skips that download. A failure while
            // opening the icon is caught below and also skips every media image, while a failed
            // media image only leaves its own slot null.
            try {
                if(!item.iconUrl.equals(""))
                {
                    URL url = new URL(item.iconUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        icon = BitmapFactory.decodeStream(input);
                    } finally {
                        connection.disconnect();
                    }


                }

                if(!item.mediaUrls.equals("")) {
                    // Only the first three entries are used: for "a;b;c;d" the d is ignored, and
                    // "a;b" leaves media3 null.
                    String[] mediaUrls = item.mediaUrls.split(";");
                    if(mediaUrls.length>0)
                        media1 = fetchBitmap(mediaUrls[0]);
                    if(mediaUrls.length>1)
                        media2 = fetchBitmap(mediaUrls[1]);
                    if(mediaUrls.length>2)
                        media3 = fetchBitmap(mediaUrls[2]);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        public void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so views can be bound here.
            // A row recycled for another app meanwhile is left alone.
            if (view.getTag() == item)
                bindImages(view, icon, media1, media2, media3);

        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MoreApp item = getItem(position);
         
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.moreapps_template, parent, false);
        }
         

        Context context = getContext();
        String title = item.title;
        String description = item.description;
        String storeUrl = item.storeUrl;
        String buttonText = item.buttonText;
        String buttonColor = item.buttonColor;

        TextView headline = convertView.findViewById(R.id.title);
        TextView body = convertView.findViewById(R.id.description);
        Button callToAction = convertView.findViewById(R.id.button);

        headline.setText(title);
        body.setText(description);
        callToAction.setText(buttonText);

        GradientDrawable buttonBackground = (GradientDrawable) callToAction.getBackground();
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, and
        // the cast requires the button's background to be a GradientDrawable.
        buttonBackground.setColor(Color.parseColor(buttonColor));

        bindImages(convertView, null, null, null, null);
        callToAction.setOnClickListener(new OpenUrlClickListener(context, storeUrl));
        // The tag is set before the task starts; onPostExecute compares it by identity to decide
        // whether to bind.
        convertView.setTag(item);

        // A new task is created on every call, including when the list rebinds a row it already
        // showed, so the images are downloaded again.
        ImageLoadTask task = new ImageLoadTask(getContext());
        task.view = convertView;
        task.item = item;
        task.execute();
        return convertView;
    }
}
