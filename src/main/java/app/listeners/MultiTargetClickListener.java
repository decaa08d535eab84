package app.listeners;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mopub.common.CloseableLayout;
import com.mopub.mobileads.FullscreenAdController;
import com.offstars.browserlib.activity.Whitelist_Cookie;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.ContactUsActivity;
import com.mirator.vpn.ui.FeedbackActivity;
import com.mirator.vpn.ui.PrivacyPolicyActivity;

import app.panel.SummaryLoader;
import browser.filter.CookieWhitelistStore;
import database.WhitelistDatabaseHelper;
import browserdata.BrowsingDataCleaner;

/**
 * One click listener for several screens. Each constructor fixes a type tag, and onClick casts
 * target by that tag, so a constructor and its case must stay paired.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public MultiTargetClickListener(final CloseableLayout target) {
        this.type = 0;
        this.target = target;
    }

    public MultiTargetClickListener(final FullscreenAdController target) {
        this.type = 1;
        this.target = target;
    }

    public MultiTargetClickListener(final Whitelist_Cookie target) {
        this.type = 2;
        this.target = target;
    }

    public MultiTargetClickListener(final ContactUsActivity target) {
        this.type = 3;
        this.target = target;
    }

    public MultiTargetClickListener(final FeedbackActivity target) {
        this.type = 4;
        this.target = target;
    }

    public MultiTargetClickListener(final PrivacyPolicyActivity target) {
        this.type = 5;
        this.target = target;
    }

    public MultiTargetClickListener(final SummaryLoader target) {
        this.type = 6;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // A tag that does not match the target's class fails with ClassCastException. Type 0
        // (CloseableLayout) falls to default.
        switch (this.type) {
            case 6: {
                ((SummaryLoader) this.target).activity.disconnectDialog.showDialog();
                return;
            }
            case 5: {
                final Activity activity = (Activity) this.target;
                final int request_CODE = PrivacyPolicyActivity.REQUEST_CODE;
                activity.finish();
                return;
            }
            case 4: {
                final Activity activity = (Activity) this.target;
                final int request_CODE = FeedbackActivity.REQUEST_CODE;
                activity.finish();
                return;
            }
            case 3: {
                ((ContactUsActivity) this.target).onClick(view);
                return;
            }
            case 2: {
                final Whitelist_Cookie whitelist_Cookie = (Whitelist_Cookie) this.target;
                final int request_CODE = Whitelist_Cookie.REQUEST_CODE;
                // Input is trimmed first. Empty input shows toast_input_empty and an invalid
                // domain shows toast_invalid_domain; neither opens the database.
                final String trim = ((EditText) whitelist_Cookie.findViewById(R.id.whitelist_edit)).getText().toString().trim();
                int intValue;
                if (trim.isEmpty()) {
                    intValue = R.string.toast_input_empty;
                }
                else {
                    if (BrowsingDataCleaner.isValidDomain(trim)) {
                        final SQLiteOpenHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(whitelist_Cookie);
                        final SQLiteDatabase writableDatabase = whitelistDatabaseHelper.getWritableDatabase();
                        boolean moveToFirst = false;
                        if (!trim.trim().isEmpty()) {
                            // Exact-match lookup in the COOKIE table, with the domain bound as an
                            // argument. Any row means the domain is already listed.
                            final Cursor query = writableDatabase.query("COOKIE", new String[] { "DOMAIN" }, "DOMAIN=?", new String[] { trim.trim() }, null, null, null);
                            if (query != null) {
                                moveToFirst = query.moveToFirst();
                                query.close();
                            }
                        }
                        final int messageId;
                        if (moveToFirst) {
                            messageId = R.string.toast_domain_already_exists;
                        }
                        else {
                            // The domain is saved through the store, then put at index 0 of the
                            // shown list so the newest entry appears first, then the adapter is
                            // told to redraw.
                            new CookieWhitelistStore(whitelist_Cookie).addDomain(trim.trim());
                            whitelist_Cookie.domainList.add(0, trim.trim());
                            whitelist_Cookie.adapter.notifyDataSetChanged();
                            messageId = R.string.toast_add_whitelist_successful;
                        }
                        Toast.makeText(whitelist_Cookie, whitelist_Cookie.getString(messageId), 0).show();
                        // The helper is opened and closed only on the valid-domain path.
                        whitelistDatabaseHelper.close();
                        return;
                    }
                    intValue = R.string.toast_invalid_domain;
                }
                Toast.makeText(whitelist_Cookie, whitelist_Cookie.getString(intValue), 0).show();
                return;
            }
            case 1: {
                final FullscreenAdController fullscreenAdController = (FullscreenAdController) this.target;
                fullscreenAdController.b(fullscreenAdController.a, fullscreenAdController.d);
                return;
            }
            default: {
                // Default handles type 0.
                final CloseableLayout closeableLayout = (CloseableLayout) this.target;
                final int n = CloseableLayout.n;
                closeableLayout.a();
            }
        }
    }
}
