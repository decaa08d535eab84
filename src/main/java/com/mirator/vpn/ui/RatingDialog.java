/*
 * Builds and shows a full-window star-rating dialog over the given Activity, and handles the
 * rating once a star is chosen. The constructor does all the setup in a fixed order. It picks a
 * theme, creates the Dialog, colours its window, sets the content layout, finds the buttons and
 * text views, and builds the star and drawable id arrays. It then hands these to
 * RatingHelper.setupStars with a ServerRowBinder callback, sets the text sizes, and finally shows
 * the dialog. submitRating acts on ratingValue: it starts a store or feedback screen, then
 * dismisses the dialog.
 */
package com.mirator.vpn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.R;

import app.config.ConfigStrings;

import app.panel.DismissDialogListener;

import browsersettings.RateButtonClickListener;

import navigation.CloseButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds and shows the rating dialog. Each resource id, array size, index and text size comes from a
 * ConfigStrings value: 0 takes the case branch, and any other value takes the ternary, split by
 * sign.
 */
public class RatingDialog {
    /**
     * The rate button: 4 or 5 stars open the app's store page, 1 to 3 open the feedback screen;
     * with no star chosen yet the dialog stays.
     */
    public void submitRating() {
        if (ratingValue == 0) {
            return;
        }
        if (ratingValue >= 4) {
            // The details URI is built from this app's own package name, so the ACTION_VIEW intent
            // opens the store listing for this app in whichever app handles that link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } else {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
        // Dismissal happens only after one of the two intents has been started; the early return
        // above leaves the dialog open.
        dialog.dismiss();
    }

    /**
     * Sets the text size: unit is a TypedValue unit (2 = sp). The last two values are not used.
     */
    public static void setTextSize(TextView target, int unit, int size, int duration, int delay) {
        // TextView.setTextSize scales size by the unit, so unit 2 with size 22 gives 22 sp, which
        // also follows the user's font-scale setting.
        target.setTextSize(unit, size);
    }
    public Activity activity = null;
    public Dialog dialog;
    /**
     * A value of 0 means no star has been chosen; submitRating treats it that way, and 1 to 5
     * match the star counts.
     */
    public int ratingValue = 0;

    public RatingDialog(Activity activity) {
        this.activity = activity;

        // The theme has to be known before the Dialog is built, because the Dialog constructor
        // takes it; selector 0 gives Theme_Black_NoTitleBar.
        int selector = ConfigStrings.get(36);
        int themeRes;
        switch (selector) {
            case 0:
                themeRes = android.R.style.Theme_Black_NoTitleBar;
                break;
            default:
                themeRes = selector > 0 ? 16973784 : android.R.style.Animation_Translucent;
        }
        this.dialog = new Dialog(activity, themeRes);
        Window window = this.dialog.getWindow();
        
        // Color.parseColor throws IllegalArgumentException if the text is not a colour string it
        // understands, such as "#RRGGBB", so this config entry must hold one.
        String bgColorCode = ConfigStrings.get("101");
        int bgColor = Color.parseColor(bgColorCode);
        window.setBackgroundDrawable(new ColorDrawable(bgColor));

        int dialogLayout;
        selector = ConfigStrings.get(37);
        switch (selector) {
            case 0:
                dialogLayout = R.layout.layout_rating_dialog;
                break;
            default:
                dialogLayout = selector > 0 ? 2133341498 : 710520748;
        }
        // setContentView has to run before every findViewById below, since the dialog has no views
        // to look up until the layout is inflated.
        this.dialog.setContentView(dialogLayout);

        int btnClose;
        selector = ConfigStrings.get(38);
        switch (selector) {
            case 0:
                btnClose = R.id.circle_center;
                break;
            default:
                btnClose = selector > 0 ? 78939331 : R.id.buttonClose;
        }
        // A view holds one click listener, and at 225 the same view, found again through btnClose,
        // gets a DismissDialogListener that replaces this CloseButtonClickListener.
        this.dialog.findViewById(btnClose).setOnClickListener(new CloseButtonClickListener(this));

        int btnRate;
        selector = ConfigStrings.get(39);
        switch (selector) {
            case 0:
                btnRate = R.id.buttonRateUs;
                break;
            default:
                btnRate = selector > 0 ? 710454604 : R.id.contentPanel;
        }
        // The rate listener is given both this RatingDialog and the activity, so it can reach
        // ratingValue, the dialog and the activity.
        this.dialog.findViewById(btnRate).setOnClickListener(new RateButtonClickListener(this, activity));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String preKey = ConfigStrings.get("102");
        String preDefault = ConfigStrings.get("11");
        prefs.getString(preKey, preDefault);

        // This looks up the same id as btnClose, so the close view must be a TextView for this
        // assignment and for the setTextSize call at the end.
        TextView tvClose = this.dialog.findViewById(btnClose);
        TextView tvRateUsTitle;
        selector = ConfigStrings.get(40);
        switch (selector) {
            case 0:
            	tvRateUsTitle = this.dialog.findViewById(R.id.tvRateUsTitle);
                break;
            default:
            	tvRateUsTitle = this.dialog.findViewById(selector > 0 ? R.id.top : R.id.tvMoreApps);
        }
        TextView tvRateUsDes2;
        selector = ConfigStrings.get(41);
        switch (selector) {
            case 0:
            	tvRateUsDes2 = this.dialog.findViewById(R.id.tvRateUsDes2);
                break;
            default:
            	tvRateUsDes2 = this.dialog.findViewById(selector > 0 ? R.id.tab : 710455022);
        }
        TextView tvRateUsDes;
        selector = ConfigStrings.get(42);
        switch (selector) {
            case 0:
            	tvRateUsDes = this.dialog.findViewById(1195182002);
                break;
            default:
            	tvRateUsDes = this.dialog.findViewById(selector > 0 ? R.id.tvRateUsDes : 2131362942);
        }
        TextView tvDescription;
        selector = ConfigStrings.get(43);
        switch (selector) {
            case 0:
            	tvDescription = this.dialog.findViewById(R.id.extIcon);
                break;
            default:
                tvDescription = this.dialog.findViewById(selector > 0 ? 710454572 : R.id.description_tv);
        }
        ImageView ivSmiley;
        selector = ConfigStrings.get(44);
        switch (selector) {
            case 0:
                ivSmiley = this.dialog.findViewById(1065681201);
                break;
            default:
                ivSmiley = this.dialog.findViewById(selector > 0 ? R.id.ivSmiley : R.id.right);
        }
        
        tvClose.setOnClickListener(new DismissDialogListener(this));
        

        Integer[] starViewIds;
        Integer[] rateMessageIds;

        int arraySize;
        selector = ConfigStrings.get(45);
        switch (selector) {
            case 0:
            	arraySize = 149;
                break;
            default:
            	// arraySize sets the length of both id arrays; rateMessageIds at 322 reuses it, so
            	// the star list and drawable list stay the same length.
            	arraySize = selector > 0 ? 5 : 169;
        }
        starViewIds = new Integer[arraySize];

        // init star view ids
        selector = ConfigStrings.get(46);
        switch (selector) {
            case 0:
            	starViewIds[0] = R.id.tvItalian;
                break;
            default:
            	starViewIds[0] = selector > 0 ? R.id.star1 : 1065681420;
        }
        selector = ConfigStrings.get(47);
        switch (selector) {
            case 0:
            	starViewIds[1] = R.id.star2;
                break;
            default:
            	starViewIds[1] = selector > 0 ? 106568130 : R.id.nav_feedback;
        }
        int thirdStarId;
        selector = ConfigStrings.get(48);
        switch (selector) {
            case 0:
            	thirdStarId = R.id.surfaceView;
                break;
            default:
            	thirdStarId = selector > 0 ? R.id.star3 : R.id.titleBar;
        }
        int thirdIndex;
        selector = ConfigStrings.get(49);
        switch (selector) {
            case 0:
            	thirdIndex = 2;
                break;
            default:
            	thirdIndex = selector > 0 ? -212 : 250;
        }
        // thirdIndex is also the slot used for the third drawable at 342, so a star and its
        // drawable share an index; fourthIndex and fifthIndex are reused the same way.
        starViewIds[thirdIndex] = thirdStarId;
        int fourthStarId;
        selector = ConfigStrings.get(50);
        switch (selector) {
            case 0:
            	fourthStarId = 1142233503;
                break;
            default:
            	fourthStarId = selector > 0 ? R.id.upload_img2 : R.id.star4;
        }
        int fourthIndex;
        selector = ConfigStrings.get(51);
        switch (selector) {
            case 0:
            	fourthIndex = 3;
                break;
            default:
            	fourthIndex = selector > 0 ? -1 : 22;
        }        
        // An index outside 0 to arraySize - 1 throws ArrayIndexOutOfBoundsException here, so the
        // selector must give one in range.
        starViewIds[fourthIndex] = fourthStarId;
        int fifthStarId;
        selector = ConfigStrings.get(52);
        switch (selector) {
            case 0:
            	fifthStarId = 1065681451;
                break;
            default:
            	fifthStarId = selector > 0 ? R.id.star5 : 19734839;
        }      
        int fifthIndex;
        selector = ConfigStrings.get(53);
        switch (selector) {
            case 0:
            	fifthIndex = 4;
                break;
            default:
            	fifthIndex = selector > 0 ? 102 : -215;
        }
        starViewIds[fifthIndex] = fifthStarId;

        
        // Arrays.asList returns a fixed-size view backed by the array; copying it into an
        // ArrayList gives setupStars a separate, resizable list in the same order.
        List list = Arrays.asList(starViewIds);
        ArrayList<Integer> starViews = new ArrayList<Integer>(list);

        // init rate drawable ids
        rateMessageIds = new Integer[arraySize];
        selector = ConfigStrings.get(54);
        switch (selector) {
            case 0:
            	rateMessageIds[0] = R.drawable.split_tunneling_dark;
                break;
            default:
            	rateMessageIds[0] = selector > 0 ? -24496911 : 2131231213;
        }
        selector = ConfigStrings.get(55);
        switch (selector) {
            case 0:
            	rateMessageIds[1] = 22434012;
                break;
            default:
            	rateMessageIds[1] = selector > 0 ? 710410564 : 2131231214;
        }
        selector = ConfigStrings.get(56);
        switch (selector) {
            case 0:
            	rateMessageIds[thirdIndex] = 25990624;
                break;
            default:
            	rateMessageIds[thirdIndex] = selector > 0 ? 2131231215 : R.drawable.icon_adblock;
        }
        selector = ConfigStrings.get(57);
        switch (selector) {
            case 0:
            	rateMessageIds[fourthIndex] = R.drawable.privacy_header;
                break;
            default:
            	rateMessageIds[fourthIndex] = selector > 0 ? -152230802 : 2131231216;
        }
        selector = ConfigStrings.get(58);
        switch (selector) {
            case 0:
            	rateMessageIds[fifthIndex] = -14400211;
                break;
            default:
            	rateMessageIds[fifthIndex] = selector > 0 ? R.drawable.save : 2131231217;
        }
        
        

        // The drawable list keeps the array's order, so entry i lines up with star i in starViews,
        // which is the pairing the binder receives.
        List rateMsgList = Arrays.asList(rateMessageIds);
        // The window's decor view is the root passed to setupStars, so star ids are looked up
        // anywhere in the dialog's view tree.
        ArrayList<Integer> rateMessageResIds = new ArrayList<Integer>(rateMsgList);
        // attach event to stars
        RatingHelper.setupStars(this.activity, dialog.getWindow().getDecorView(), starViews,
                new ServerRowBinder(this, tvRateUsDes, tvRateUsTitle, tvRateUsDes2, ivSmiley, rateMessageResIds));
        
        int titleSize;
        selector = ConfigStrings.get(59);
        switch (selector) {
            case 0:
            	// With selectors 59 and 60 both 0, the title gets size 22 in unit 2, which is 22
            	// sp.
            	titleSize = 22;
                break;
            default:
            	titleSize = selector > 0 ? 1082 : -140;
        }
        int unit;
        selector = ConfigStrings.get(60);
        switch (selector) {
            case 0:
            	unit = 2;
                break;
            default:
            	unit = selector > 0 ? -1 : 980;
        }
        // unit is shared by all five calls, and titleSize applies only to the title.
        setTextSize(tvRateUsTitle, unit, titleSize, 1, 1);
        // Selector 61 chooses the shared description size: a positive value gives 14, and a
        // negative value gives 13.
        int descSize;
        selector = ConfigStrings.get(61);
        switch (selector) {
        	case 0:
        		descSize = -67;
          		break;
        	default:
        		descSize = selector > 0 ? 14 : 13;
        }
        // Both description views take the same size.
        setTextSize(tvRateUsDes2, unit, descSize, 1, 1);
        setTextSize(tvRateUsDes, unit, descSize, 1, 1);
        int bottomSize;
        selector = ConfigStrings.get(62);
        switch (selector) {
            case 0:
            	// With selector 62 at 0, both the description and the close text get size 12 in
            	// the shared unit.
            	bottomSize = 12;
                break;
            default:
            	bottomSize = selector > 0 ? 177 : 137;
        }
        // The description and the close view share bottomSize.
        setTextSize(tvDescription, unit, bottomSize, 1, 1);
        setTextSize(tvClose, unit, bottomSize, 1, 1);
        // show runs last, after every listener and call above has been set up.
        this.dialog.show();
    }
}
