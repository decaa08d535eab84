/*
 * Shares one click listener among several screens and ad views: each constructor stores its
 * argument and a type code, and onClick switches on the code and casts the stored object back to
 * that class. Most branches forward to one method of the target or finish an activity. The cookie
 * whitelist branch checks the typed domain and looks it up in the COOKIE table. It either adds the
 * domain to the store and the shown list or reports a duplicate, always with a toast.
 */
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
        switch (this.type) {
            // Shows the disconnect dialog held by the loader's activity.
            case 6: {
                ((SummaryLoader) this.target).activity.disconnectDialog.showDialog();
                return;
            }
            // Types 5 and 4 both just finish their activity, closing the privacy policy or
            // feedback screen.
            case 5: {
                final Activity activity = (Activity) this.target;
                activity.finish();
                return;
            }
            case 4: {
                final Activity activity = (Activity) this.target;
                activity.finish();
                return;
            }
            // Passes the clicked view on to ContactUsActivity.onClick, so that screen decides what
            // the click does.
            case 3: {
                ((ContactUsActivity) this.target).onClick(view);
                return;
            }
            case 2: {
                final Whitelist_Cookie cookieWhitelist = (Whitelist_Cookie) this.target;
                final String domain = ((EditText) cookieWhitelist.findViewById(R.id.whitelist_edit)).getText().toString().trim();
                // inputMessage is set on each path that reaches the shared toast below:
                // toast_input_empty for blank text, toast_invalid_domain for text isValidDomain
                // rejects. Neither path opens the database.
                int inputMessage;
                if (domain.isEmpty()) {
                    inputMessage = R.string.toast_input_empty;
                }
                else {
                    if (BrowsingDataCleaner.isValidDomain(domain)) {
                        // The helper is made only for a valid domain and closed after the toast.
                        final SQLiteOpenHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(cookieWhitelist);
                        final SQLiteDatabase writableDatabase = whitelistDatabaseHelper.getWritableDatabase();
                        boolean alreadyListed = false;
                        if (!domain.trim().isEmpty()) {
                            // moveToFirst is true when any COOKIE row has this domain; for
                            // example, a second add of example.org toasts
                            // toast_domain_already_exists and changes nothing.
                            final Cursor query = writableDatabase.query("COOKIE", new String[] { "DOMAIN" }, "DOMAIN=?", new String[] { domain.trim() }, null, null, null);
                            if (query != null) {
                                alreadyListed = query.moveToFirst();
                                query.close();
                            }
                        }
                        final int messageId;
                        if (alreadyListed) {
                            messageId = R.string.toast_domain_already_exists;
                        }
                        else {
                            // A new domain is stored through a fresh CookieWhitelistStore and put
                            // at index 0 of domainList, so it is listed first after
                            // notifyDataSetChanged.
                            new CookieWhitelistStore(cookieWhitelist).addDomain(domain.trim());
                            cookieWhitelist.domainList.add(0, domain.trim());
                            cookieWhitelist.adapter.notifyDataSetChanged();
                            messageId = R.string.toast_add_whitelist_successful;
                        }
                        Toast.makeText(cookieWhitelist, cookieWhitelist.getString(messageId), Toast.LENGTH_SHORT).show();
                        whitelistDatabaseHelper.close();
                        return;
                    }
                    inputMessage = R.string.toast_invalid_domain;
                }
                Toast.makeText(cookieWhitelist, cookieWhitelist.getString(inputMessage), Toast.LENGTH_SHORT).show();
                return;
            }
            // Calls b with the controller's own a and d fields.
            case 1: {
                final FullscreenAdController fullscreenAdController = (FullscreenAdController) this.target;
                fullscreenAdController.b(fullscreenAdController.a, fullscreenAdController.d);
                return;
            }
            // Runs for type 0, the only code without its own case, and calls a() on the
            // CloseableLayout.
            default: {
                final CloseableLayout closeableLayout = (CloseableLayout) this.target;
                closeableLayout.a();
            }
        }
    }
}
