/*
 * Handles a tap on one star in a rating row. It fills every star whose index is at most this
 * listener's zero-based rating and empties the rest, using theme attributes resolved by
 * ResourceUtils. It then reports a one-based rating to the StarSelectedListener.
 */
package app.panel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mirator.vpn.R;

import com.mirator.vpn.ui.RatingHelper;

import java.util.ArrayList;

public final class StarRatingClickListener implements View.OnClickListener {
    public final int rating;
    public final Context context;
    public final ArrayList stars;
    public final RatingHelper.StarSelectedListener listener;

    public StarRatingClickListener(int rating, Context context, ArrayList stars, RatingHelper.StarSelectedListener listener) {
        this.rating = rating;
        this.context = context;
        this.stars = stars;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
         
        int rating=this.rating;
        Context context=this.context;
        ArrayList stars=this.stars;
        RatingHelper.StarSelectedListener listener=this.listener;

         for(int i=0;i<stars.size();i++)
         {
             ((ImageView)stars.get(i)).setBackgroundResource(ResourceUtils.getThemeAttrResourceId(context,i<=rating?R.attr.star_fill:R.attr.star_empty));
         }
         // With rating 2 and five stars, stars 0 to 2 are filled, stars 3 and 4 are emptied, and 3
         // is reported.
         listener.onStarSelected(rating+1);
    }
}
