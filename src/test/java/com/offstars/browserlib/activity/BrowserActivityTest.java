/*
 * Follows the built-in browser from the ad handler that opens it through to its cleanup on exit.
 * One test loads a typed address, then drives the web view client and the settings switches to
 * check ad blocking, the whitelist, per-host JavaScript and cookies, bookmarking and history. With
 * history clearing on, finishing the activity starts ClearDataService, which the test runs itself
 * before it checks the database and the cache.
 */
package com.offstars.browserlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;

import com.mirator.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Set;

import app.panel.OpenBrowserAdHandler;
import app.service.ClearDataService;
import browser.filter.DomainWhitelistStore;
import browser.filter.JavaHostStore;
import db.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    static void await(Set<String> hosts, String host) throws InterruptedException {
        // Loops up to 200 rounds of 10 ms, about two seconds, for host lists that load in the
        // background. It doesn't fail on its own, and the assertion after it fails if the host
        // never appears.
        for (int i = 0; i < 200 && !hosts.contains(host); i++) Thread.sleep(10);
    }

    @Test
    public void browserLoadsTypedUrlFiltersAdsAndClearsOnExit() throws Exception {
        // the drawer's ad handler opens the browser once the ad has closed
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenBrowserAdHandler(main).onAdClosed();
        // onAdClosed starts the browser from the given activity, and that intent is used to build
        // it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity browser = controller.get();
        ShadowWebView web = shadowOf(browser.webView);
        WebViewClient client = web.getWebViewClient();

        browser.urlEdit.setText("127.0.0.1:18080/");
        browser.findViewById(R.id.browser_go).performClick();
        assertEquals("http://127.0.0.1:18080/", web.getLastLoadedUrl());

        // ad-block-listed hosts get an empty answer, others go to the network
        await(DomainWhitelistStore.domainSet, "doubleclick.net");
        // A non-null response takes the place of the request, while null lets the web view fetch
        // it from the network.
        assertNotNull(client.shouldInterceptRequest(browser.webView, "https://doubleclick.net/ad.js"));
        assertNull(client.shouldInterceptRequest(browser.webView, "http://127.0.0.1:18080/app.js"));
        // not on a whitelisted page
        new DomainWhitelistStore(browser).addDomain("example.com");
        client.onPageStarted(browser.webView, "https://www.example.com/", null);
        assertNull(client.shouldInterceptRequest(browser.webView, "https://doubleclick.net/ad.js"));
        // nor with ad block off
        client.onPageStarted(browser.webView, "https://example.org/", null);
        ((CompoundButton) browser.findViewById(R.id.browser_adblock)).setChecked(false);
        // The switch writes its state into the preference the ad filter reads.
        assertFalse(browser.preferences.getBoolean("sp_ad_block", true));
        assertNull(client.shouldInterceptRequest(browser.webView, "https://doubleclick.net/ad.js"));

        // JavaScript off except on its hosts; cookies only from the cookie hosts and whitelist
        ((CompoundButton) browser.findViewById(R.id.browser_javascript)).setChecked(false);
        browser.load("example.org");
        // example.org is not a JavaScript host, so with the switch off, scripts stay disabled and
        // cookies are refused.
        assertFalse(browser.webView.getSettings().getJavaScriptEnabled());
        assertFalse(CookieManager.getInstance().acceptCookie());
        await(JavaHostStore.domainSet, "github.com");
        browser.load("https://www.github.com/");
        assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
        assertTrue(CookieManager.getInstance().acceptCookie());

        // a long press bookmarks the page; pages seen go to the history
        web.getOnLongClickListener().onLongClick(browser.webView);
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        // Finishing the page records it in the history, apart from the bookmark just added.
        client.onPageFinished(browser.webView, "https://www.github.com/");

        // leaving clears what the settings name: the history here, not the cache
        File cached = new File(browser.getCacheDir(), "page");
        assertTrue(cached.createNewFile());
        ((CompoundButton) browser.findViewById(R.id.browser_clear_history)).setChecked(true);
        browser.finish();
        controller.pause().stop().destroy();
        // Destroying the finished activity starts ClearDataService. Robolectric doesn't run
        // started services, so the test creates the service and delivers the start command itself.
        Intent service = shadowOf(browser).getNextStartedService();
        assertEquals(ClearDataService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ClearDataService.class, service).create().startCommand(0, 1);
        BookmarkDatabase database = new BookmarkDatabase(browser);
        database.open(false);
        // The true flag reads the history, now empty, and the false flag reads the bookmarks,
        // where the long-press bookmark remains.
        assertTrue(database.getBookmarks(browser, true, 0).isEmpty());
        assertEquals(1, database.getBookmarks(browser, false, 0).size());
        database.close();
        // The cache file is still there because only history clearing was switched on.
        assertTrue(cached.exists());
    }
}
