/*
 * Checks the secondary screens one at a time: feedback, contact, FAQ, privacy policy and more
 * apps. Each test sets up the activity under Robolectric, clicks its views, and reads the intents
 * the shadow activity records. The more-apps tests first fill the app config from the local
 * server's database through loadDatabase. The last test captures background image loads so they
 * can be run in a chosen order.
 */
package com.mirator.vpn.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.backend.DocuDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import database.DocuFetchTask;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void feedbackMailsTextAndAttachmentAndSendStaysOffWhileEmpty() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        View send = activity.findViewById(R.id.btnSend);
        EditText text = activity.findViewById(R.id.etFeedback);
        assertFalse(send.isEnabled());
        text.setText("  ");
        // Whitespace alone keeps Send disabled; it is enabled only while the text has a non-blank
        // character.
        assertFalse(send.isEnabled());
        text.setText("Fast servers");
        assertTrue(send.isEnabled());
        text.setText("");
        assertFalse(send.isEnabled());
        text.setText("Fast servers");

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnAttach).performClick();
        // The attach button starts a content picker for a result.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/7");
        // Feeds a picked image back as the picker's result, which the activity keeps as the
        // attachment.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

        send.performClick();
        // The started intent is a chooser that wraps the mail intent in EXTRA_INTENT.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.support_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // startsWith, because more text may follow the user's own.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Fast servers"));
        assertEquals(image, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }

    @Test
    public void contactCardsDialMailAndOpenTheSite() {
        ContactUsActivity activity = Robolectric.setupActivity(ContactUsActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.phoneCard).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.contact_phone), dial.getDataString());
        activity.findViewById(R.id.emailCard).performClick();
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{activity.getString(R.string.support_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        activity.findViewById(R.id.websiteCard).performClick();
        Intent site = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(activity.getString(R.string.contact_website), site.getDataString());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faqListsQuestionsWithAnswersAndLinksToContact() {
        FaqActivity activity = Robolectric.setupActivity(FaqActivity.class);
        String[] questions = activity.getResources().getStringArray(R.array.faq_questions);
        String[] answers = activity.getResources().getStringArray(R.array.faq_answers);
        ExpandableListAdapter adapter = activity.faqList.getExpandableListAdapter();
        assertEquals(questions.length, adapter.getGroupCount());
        int last = questions.length - 1;
        View group = adapter.getGroupView(last, false, null, activity.faqList);
        // Question numbers are 1-based, so the last group shows the array length followed by a
        // dot.
        assertEquals(questions.length + ".", ((TextView) group.findViewById(R.id.tv_qno)).getText().toString());
        assertEquals(questions[last], ((TextView) group.findViewById(R.id.tv_question)).getText().toString());
        View child = adapter.getChildView(last, 0, true, null, activity.faqList);
        assertEquals(answers[last], ((TextView) child.findViewById(R.id.tv_answer)).getText().toString());
        activity.contactButton.performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyShowsThePolicyUnderTheToolbarAndGoesBack() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(activity.getString(R.string.privacy_title), activity.collapsingToolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.privacy_text), ((TextView) activity.contentLayout.getChildAt(0)).getText().toString());
        ViewGroup toolbar = activity.toolbar;
        // The navigation button is the toolbar's ImageButton child, and clicking it finishes the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /** The config database from the local server, as the start loads it. */
    static void loadDatabase() {
        LocalServer.start();
        DocuDB db = new DocuDB("http://127.0.0.1:18080/db.json");
        // Runs the fetch on this thread, so the database is filled before any activity reads it.
        new DocuFetchTask(db, App.instance).run();
        App.instance.config.database = db;
    }

    @Test
    public void moreAppsListsTheDatabaseAppsAndOpensTheirStorePages() throws Exception {
        loadDatabase();
        HashMap<String, String> first = App.instance.config.getApps().get(0);
        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        ListView list = activity.appList;
        assertEquals(App.instance.config.getApps().size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(first.get("name"), ((TextView) row.findViewById(R.id.title)).getText().toString());
        String store = "https://play.google.com/store/apps/details?id=" + first.get("packageName");
        row.findViewById(R.id.button).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        // Clicking the row opens the same store page as its button.
        list.performItemClick(row, 0, 0);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The icon a row shows once its pending loads end. */
    static int iconOf(View row, List<Runnable> loads) {
        // Runs the captured loads on this thread, then idles the looper so their results reach the
        // row. The pixel at (0, 0) tells the images apart.
        for (Runnable load : loads) load.run();
        loads.clear();
        shadowOf(Looper.getMainLooper()).idle();
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowReusedBeforeItsImagesArriveShowsOnlyTheNewAppsImages() throws Exception {
        loadDatabase();
        List<Runnable> loads = new ArrayList<>();
        // The executor only collects tasks, so no image load runs until iconOf runs it.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ListView list = Robolectric.setupActivity(MoreAppsActivity.class).appList;
        // Drops the loads queued while the activity was set up, so only rows built below leave
        // loads behind.
        loads.clear();
        int second = iconOf(list.getAdapter().getView(1, null, list), loads);

        // the first app's images arrive after the row went to the second app
        View row = list.getAdapter().getView(0, null, list);
        // The same row view is first bound to app 0 and then reused for app 1.
        list.getAdapter().getView(1, row, list);
        // Reversing the list runs app 1's loads first and app 0's stale loads last. The icon still
        // equals the second app's, so late results for an earlier binding are dropped.
        Collections.reverse(loads);
        assertEquals(second, iconOf(row, loads));
    }
}
