/*
 * Drives the three whitelist screens (ad-block, cookie, remote host) under Robolectric. check
 * types entries into a screen's edit box, reads back the toast, and then compares the screen's
 * list with the store's static domainList. Each test then builds a fresh store on the same screen
 * to see that the entry is still listed. For the ad-block and cookie stores, it also checks that
 * an empty domain matches no url.
 */
package com.offstars.browserlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.mirator.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import browser.filter.CookieWhitelistStore;
import browser.filter.DomainWhitelistStore;
import browser.filter.RemoteHostStore;

@RunWith(RobolectricTestRunner.class)
public class WhitelistTest {

    /** Types text, taps add; the toast shown. */
    static String add(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.whitelist_edit)).setText(text);
        screen.findViewById(R.id.whitelist_add).performClick();
        // Gives the latest toast, not one counted since the click, so a click that showed no toast
        // returns an earlier toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A good domain is stored and shown; empty, invalid and duplicate input is refused. */
    static void check(Activity screen, java.util.List<String> stored) {
        // Every assertion here reads only the latest toast, so the order of these adds decides
        // which message is expected.
        assertEquals("Please enter a domain", add(screen, "  "));
        assertEquals("Not a valid domain", add(screen, "not a domain"));
        // A name without a dot is refused like text with spaces.
        assertEquals("Not a valid domain", add(screen, "localhost"));
        // Surrounding spaces are trimmed before storing. That is why the next add of the bare name
        // counts as a duplicate and the list holds it without padding.
        assertEquals("Added to the whitelist", add(screen, " news.example.com "));
        assertEquals("The domain is already listed", add(screen, "news.example.com"));
        ListView list = screen.findViewById(R.id.whitelist_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("news.example.com", list.getAdapter().getItem(0));
        // Exactly one entry reaches the static list: none of the refused inputs is stored.
        assertEquals(java.util.Collections.singletonList("news.example.com"), stored);
    }

    @Test
    public void adBlockWhitelist() {
        Activity screen = Robolectric.buildActivity(Whitelist_AdBlock.class).setup().get();
        check(screen, DomainWhitelistStore.domainList);
        // stored: a new store reads it back from the table
        DomainWhitelistStore store = new DomainWhitelistStore(screen);
        assertTrue(DomainWhitelistStore.domainList.contains("news.example.com"));
        // an empty entry is not taken: it would match every url
        store.addDomain("");
        assertFalse(store.isWhitelisted("https://other.example.org/"));
    }

    @Test
    public void cookieWhitelist() {
        Activity screen = Robolectric.buildActivity(Whitelist_Cookie.class).setup().get();
        check(screen, CookieWhitelistStore.domainList);
        CookieWhitelistStore store = new CookieWhitelistStore(screen);
        assertTrue(CookieWhitelistStore.domainList.contains("news.example.com"));
        store.addDomain("");
        assertFalse(store.isWhitelisted("https://other.example.org/"));
    }

    @Test
    public void remoteWhitelist() {
        Activity screen = Robolectric.buildActivity(Whitelist_Remote.class).setup().get();
        check(screen, RemoteHostStore.domainList);
        // The new store is discarded at once; only its loading of the list is checked here, with
        // no empty-entry check for this store.
        new RemoteHostStore(screen);
        assertTrue(RemoteHostStore.domainList.contains("news.example.com"));
    }
}
