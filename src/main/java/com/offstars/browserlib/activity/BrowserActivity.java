/*
 * Runs the in-app browser on one WebView. onCreate builds the three whitelist stores, starts
 * loading the JavaScript host list if needed, wires the panel's switches and buttons, and shows
 * the single tab. Every navigation, whether typed through load or followed through PageClient,
 * calls applySettings, which recomputes JavaScript, image loading and cookie acceptance for the
 * target url. pageUrl carries the current page to the request filter, the history record and the
 * long-press bookmark.
 */
package com.offstars.browserlib.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.mirator.vpn.R;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.Set;

import app.backup.ExportBookmarksTask;
import app.backup.ImportBookmarksTask;
import app.listeners.ActionClickListener;
import app.listeners.LongClickHandler;
import app.service.ClearDataService;
import bookmarks.Bookmark;
import browser.filter.BrowserCallback;
import browser.filter.CookieWhitelistStore;
import browser.filter.DomainWhitelistStore;
import browser.filter.HostFileLoader;
import browser.filter.JavaHostStore;
import browser.filter.ListenerRegistry;
import browser.filter.RemoteHostStore;
import browsersettings.AdBlockToggleListener;
import browsersettings.SettingToggleListener;
import db.BookmarkDatabase;
import util.ToastUtils;
import views.BrowserActionHolder;

/**
 * The in-app browser: a WebView that loads what is typed, a panel with its tab, the quick settings,
 * the whitelists and the bookmark backup. A long press on the page bookmarks it.
 */
public class BrowserActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 100;

    public SharedPreferences preferences;
    public DomainWhitelistStore adStore;
    public CookieWhitelistStore cookieStore;
    public RemoteHostStore remoteStore;
    public WebView webView;
    public EditText urlEdit;
    public View panel;
    public Tab tab;
    public BrowserCallback current;
    /**
     * The page shown, read by the request filter on the WebView's own thread.
     */
    public volatile String pageUrl = "";

    /**
     * The WebView's tab; its entry in the panel selects it.
     */
    public final class Tab implements BrowserCallback {
        /**
         * The panel entry for the tab; onPageFinished writes the page title into it.
         */
        public final TextView album;

        Tab(TextView album) {
            this.album = album;
        }

        @Override
        public View getAlbumView() {
            return album;
        }

        @Override
        public void onShow() {
            // There is only one WebView, so showing or hiding the tab toggles its visibility.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHide() {
            webView.setVisibility(View.GONE);
        }
    }

    public final class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the link itself, after the settings have been
            // updated for its host.
            applySettings(url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // pageUrl is updated before the settings so the request filter checks the whitelist
            // against the new page.
            pageUrl = url;
            urlEdit.setText(url);
            applySettings(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished load is recorded in history with its title, or with the url when there
            // is no title.
            tab.album.setText(page().title);
            BookmarkDatabase database = new BookmarkDatabase(BrowserActivity.this);
            database.open(true);
            database.add(BookmarkDatabase.HISTORY, page());
            database.close();
        }

        /**
         * Requests to hosts on the ad-block list get an empty answer, unless ad block is off or the
         * page is whitelisted.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The ad-block switch defaults to on; a blocked request gets an empty text body
            // instead of going to the network.
            if (preferences.getBoolean(getString(R.string.sp_ad_block), true) && adStore.containsHost(url)
                    && !adStore.isWhitelisted(pageUrl)) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        adStore = new DomainWhitelistStore(this);
        cookieStore = new CookieWhitelistStore(this);
        remoteStore = new RemoteHostStore(this);
        // Like the remote list, the JavaScript host list is loaded once per process on a
        // background thread.
        if (JavaHostStore.domainSet.isEmpty()) {
            new Thread(new HostFileLoader(this, 0)).start();
        }
        webView = findViewById(R.id.browser_web);
        urlEdit = findViewById(R.id.browser_url);
        panel = findViewById(R.id.browser_panel);
        webView.setWebViewClient(new PageClient());
        webView.setOnLongClickListener(new LongClickHandler(this));

        tab = new Tab(findViewById(R.id.browser_tab));
        ListenerRegistry.listeners.add(tab);
        tab.album.setOnClickListener(new ActionClickListener(new BrowserActionHolder(this, tab)));
        selectItem(tab);

        urlEdit.setOnEditorActionListener((v, actionId, event) -> {
            load(v.getText().toString());
            return true;
        });
        findViewById(R.id.browser_go).setOnClickListener(v -> load(urlEdit.getText().toString()));
        findViewById(R.id.browser_menu).setOnClickListener(v -> panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        bind(R.id.browser_adblock, getString(R.string.sp_ad_block), true, new AdBlockToggleListener(this));
        bind(R.id.browser_javascript, getString(R.string.sp_javascript), true, new SettingToggleListener(this, 0));
        // The remote switch uses the literal key "sp_remote", which applySettings also reads.
        bind(R.id.browser_remote, "sp_remote", true, new SettingToggleListener(this, 1));
        // The clear switches have no listener of their own, so bind stores their value, and
        // onDestroy reads them.
        bind(R.id.browser_clear_cache, getString(R.string.sp_clear_cache), false, null);
        bind(R.id.browser_clear_cookie, getString(R.string.sp_clear_cookie), false, null);
        bind(R.id.browser_clear_history, getString(R.string.sp_clear_history), false, null);
        findViewById(R.id.browser_whitelist_adblock).setOnClickListener(v -> startActivity(new Intent(this, Whitelist_AdBlock.class)));
        findViewById(R.id.browser_whitelist_cookie).setOnClickListener(v -> startActivity(new Intent(this, Whitelist_Cookie.class)));
        findViewById(R.id.browser_whitelist_remote).setOnClickListener(v -> startActivity(new Intent(this, Whitelist_Remote.class)));
        findViewById(R.id.browser_export).setOnClickListener(v -> new ExportBookmarksTask(this, 4).execute());
        findViewById(R.id.browser_import).setOnClickListener(v -> new ImportBookmarksTask(this, 4).execute());
    }

    /**
     * Shows the switch's stored value; a switch without a listener of its own writes key itself.
     */
    public void bind(int id, String key, boolean defaultValue, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = findViewById(id);
        button.setChecked(preferences.getBoolean(key, defaultValue));
        // The listener is set after setChecked, so showing the stored value does not fire it.
        button.setOnCheckedChangeListener(listener != null ? listener
                : (b, isChecked) -> preferences.edit().putBoolean(key, isChecked).apply());
    }

    public void load(String text) {
        // guessUrl turns typed text without a scheme into an http url.
        String url = URLUtil.guessUrl(text.trim());
        // pageUrl and the settings are set before loading so the first requests already see them.
        pageUrl = url;
        applySettings(url);
        webView.loadUrl(url);
        hidePanel();
    }

    /**
     * JavaScript and remote content (images) follow their settings, or their host lists and
     * whitelists when off; cookies are accepted only from the cookie hosts and whitelist.
     */
    public void applySettings(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(preferences.getBoolean(getString(R.string.sp_javascript), true)
                || listed(JavaHostStore.domainSet, url));
        // Images are blocked only when the remote switch is off and neither the host list nor a
        // user domain matches the url.
        settings.setBlockNetworkImage(!preferences.getBoolean("sp_remote", true)
                && !listed(RemoteHostStore.domainSet, url) && !remoteStore.isWhitelisted(url));
        // CookieManager's acceptance is global, so it is reset on each navigation to match the new
        // url.
        CookieManager.getInstance().setAcceptCookie(listed(CookieWhitelistStore.domainSet, url)
                || cookieStore.isWhitelisted(url));
    }

    public static boolean listed(Set<String> hosts, String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return hosts.contains(host.startsWith("www.") ? host.substring(4) : host);
    }

    public Bookmark page() {
        Bookmark bookmark = new Bookmark();
        bookmark.url = pageUrl;
        String title = webView.getTitle();
        // A missing or blank title falls back to the url.
        bookmark.title = title == null || title.trim().isEmpty() ? pageUrl : title;
        bookmark.time = System.currentTimeMillis();
        return bookmark;
    }

    public void selectItem(BrowserCallback item) {
        // The previous item is hidden only when a different one is chosen; selecting the current
        // item again just shows it.
        if (current != null && current != item) current.onHide();
        current = item;
        item.onShow();
    }

    public void hidePanel() {
        panel.setVisibility(View.GONE);
    }

    /**
     * Bookmarks the page shown, once.
     */
    public void handleLongClick() {
        // Nothing is bookmarked before a page has been requested.
        if (pageUrl.isEmpty()) return;
        BookmarkDatabase database = new BookmarkDatabase(this);
        database.open(true);
        // Checking the bookmark table first means repeated long presses add the page only once.
        if (!database.exists(pageUrl, BookmarkDatabase.BOOKMARK)) {
            database.addBookmark(page());
            ToastUtils.showToastRes(this, R.string.toast_bookmark_added);
        }
        database.close();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the panel, then goes back in the page history, and only then leaves
        // the activity.
        if (panel.getVisibility() == View.VISIBLE) hidePanel();
        else if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    /**
     * Leaving the browser clears the data its settings name (ClearDataService then ends the process).
     */
    @Override
    protected void onDestroy() {
        // The tab is unregistered on every destroy, including configuration changes.
        ListenerRegistry.listeners.remove(tab);
        // The service starts only when the activity is really finishing and at least one clear
        // switch is on.
        if (isFinishing() && (preferences.getBoolean(getString(R.string.sp_clear_cache), false)
                || preferences.getBoolean(getString(R.string.sp_clear_cookie), false)
                || preferences.getBoolean(getString(R.string.sp_clear_history), false))) {
            startService(new Intent(this, ClearDataService.class));
        }
        super.onDestroy();
    }
}
