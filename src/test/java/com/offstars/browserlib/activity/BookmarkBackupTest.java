/*
 * Checks that the browser exports its bookmarks to an HTML file and imports them back from it.
 * Both tests make async tasks run on the calling thread. They bookmark pages by starting each one
 * on the web view client and long-pressing, then drive export and import through the menu buttons
 * and read each outcome from the latest toast.
 */
package com.offstars.browserlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebViewClient;

import com.mirator.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import bookmarks.Bookmark;
import db.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarkBackupTest {

    /**
     * Idling the main looper runs what the click posted, so the toast is there when it is read.
     */
    static String tap(BrowserActivity browser, int id) {
        browser.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void exportWritesFolderAndFileImportSkipsDuplicates() throws Exception {
        // With tasks run inline, each export or import has finished before its toast is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        for (String url : new String[]{"https://b.example.com/", "https://a.example.com/"}) {
            client.onPageStarted(browser.webView, url, null);
            // Each page is started first so the long press bookmarks that url.
            browser.handleLongClick();
        }
        File folder = new File(browser.getExternalFilesDir(null), "browser_backup");
        // The backup folder is created only by the export itself.
        assertFalse(folder.exists());

        File file = new File(folder, "export_Bookmark.html");
        assertEquals("Exported to " + file.getAbsolutePath(), tap(browser, R.id.browser_export));
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        // The first line is a.example.com, which was bookmarked second, so the lines don't follow
        // insertion order.
        assertTrue(lines.get(0).startsWith("<DT><A HREF=\"https://a.example.com/\" ADD_DATE=\""));

        // all known: nothing added
        assertEquals("Bookmarks imported: 0", tap(browser, R.id.browser_import));
        // into an empty database: both, once
        browser.deleteDatabase("bookmarks.db");
        // Dropping the database lets both come back, and the next import adds nothing because it
        // skips urls already stored.
        assertEquals("Bookmarks imported: 2", tap(browser, R.id.browser_import));
        assertEquals("Bookmarks imported: 0", tap(browser, R.id.browser_import));
    }

    @Test
    public void importWithoutAFileFailsAndATitleOrUrlComesBackWhole() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // A fresh activity has no export file yet, so the import reports failure.
        assertEquals("Import failed", tap(browser, R.id.browser_import));

        // the page has no title: the bookmark takes the url as its title
        String url = "https://a.example.com/a b?q=1>0&r=\"x\"";
        // The url holds a space, quotes, '>' and '&', characters the HTML file has to carry and
        // the import has to turn back unchanged.
        shadowOf(browser.webView).getWebViewClient().onPageStarted(browser.webView, url, null);
        browser.handleLongClick();
        tap(browser, R.id.browser_export);
        browser.deleteDatabase("bookmarks.db");
        // The database is dropped first, so the one imported bookmark is the only one read back.
        assertEquals("Bookmarks imported: 1", tap(browser, R.id.browser_import));
        BookmarkDatabase database = new BookmarkDatabase(browser);
        database.open(false);
        Bookmark bookmark = database.getBookmarks(browser, false, 0).get(0);
        database.close();
        assertEquals(url, bookmark.url);
        assertEquals(url, bookmark.title);
    }
}
