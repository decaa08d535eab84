/*
 * Routes one click handler to several screens. Each constructor stores its argument as target and
 * fixes a type code, and onClick switches on that code and casts target back to the same class, so
 * the code and the stored object always match. Most branches make one call and return. The two
 * whitelist branches read the domain from the screen's whitelist_edit field and check it. They
 * then look it up in a database table and either add it to the screen's store and list or report a
 * duplicate, always ending with a toast.
 */
package app.listeners;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.Toast;

import com.mopub.common.CloseableLayout;
import com.offstars.browserlib.activity.BrowserActivity;
import com.offstars.browserlib.activity.Whitelist_AdBlock;
import com.offstars.browserlib.activity.Whitelist_Remote;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.RepairActivity;
import com.mirator.vpn.ui.SpeedTestActivity;

import app.panel.SummaryLoader;
import app.panel.UiUtils;
import browser.filter.DomainWhitelistStore;
import database.WhitelistDatabaseHelper;
import browserdata.BrowsingDataCleaner;
import views.BrowserActionHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Holds the object passed to the constructor; onClick casts it to the class the type code
     * stands for. The two fields are set together and never changed.
     */
    public final Object target;
    public final int type;

    public ActionClickListener(final Whitelist_AdBlock target) {
        this.type = 1;
        this.target = target;
    }

    public ActionClickListener(final Whitelist_Remote target) {
        this.type = 2;
        this.target = target;
    }

    /**
     * Type 0 has no case label of its own and is handled by the default branch of onClick.
     */
    public ActionClickListener(final CloseableLayout target) {
        this.type = 0;
        this.target = target;
    }

    public ActionClickListener(final RepairActivity target) {
        this.type = 4;
        this.target = target;
    }

    public ActionClickListener(final SpeedTestActivity target) {
        this.type = 5;
        this.target = target;
    }

    public ActionClickListener(final SummaryLoader target) {
        this.type = 6;
        this.target = target;
    }

    public ActionClickListener(final BrowserActionHolder target) {
        this.type = 3;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        // resultMessage starts as the success toast and inputMessage as the empty-input toast. The whitelist cases
        // replace them only for a duplicate or an invalid domain, so a fresh add keeps the success
        // text.
        int resultMessage = R.string.toast_add_whitelist_successful;
        int inputMessage = R.string.toast_input_empty;
        switch (type) {
            // Opens RepairActivity by handing its class and the loader's activity field to
            // UiUtils.startActivityReorder.
            case 6: {
                UiUtils.startActivityReorder(((SummaryLoader) this.target).activity, RepairActivity.class);
                return;
            }
            case 5: {
                final SpeedTestActivity speedTestActivity = (SpeedTestActivity) this.target;
                speedTestActivity.startTest();
                return;
            }
            // Target is the RepairActivity from the type 4 constructor; finishing it closes that
            // screen.
            case 4: {
                final Activity activity = (Activity) this.target;
                activity.finish();
                return;
            }
            // Selects the holder's item on its BrowserActivity before hiding the panel; the
            // activity field is cast, so it must be a BrowserActivity.
            case 3: {
                final BrowserActionHolder browserActionHolder = (BrowserActionHolder) this.target;
                ((BrowserActivity) browserActionHolder.activity).selectItem(browserActionHolder.item);
                ((BrowserActivity) browserActionHolder.activity).hidePanel();
                return;
            }
            case 2: {
                final Whitelist_Remote remoteWhitelist = (Whitelist_Remote) this.target;
                // Empty input toasts inputMessage unchanged; an invalid domain switches inputMessage to
                // toast_invalid_domain. Neither opens the database.
                final String domain = ((EditText) remoteWhitelist.findViewById(R.id.whitelist_edit)).getText().toString().trim();
                if (!domain.isEmpty()) {
                    if (BrowsingDataCleaner.isValidDomain(domain)) {
                        // The database is opened only after both checks pass, and the helper is
                        // closed after the toast on this path.
                        final SQLiteOpenHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(remoteWhitelist);
                        final SQLiteDatabase writableDatabase = whitelistDatabaseHelper.getWritableDatabase();
                        boolean alreadyListed = false;
                        if (!domain.trim().isEmpty()) {
                            // Looks the trimmed domain up in the REMOTE table with a bound
                            // argument; moveToFirst is true when at least one row matches. For
                            // example, adding example.org twice finds the first row and toasts
                            // toast_domain_already_exists with no second add.
                            final Cursor query = writableDatabase.query("REMOTE", new String[] { "DOMAIN" }, "DOMAIN=?", new String[] { domain.trim() }, null, null, null);
                            if (query != null) {
                                alreadyListed = query.moveToFirst();
                                query.close();
                            }
                        }
                        if (alreadyListed) {
                            resultMessage = R.string.toast_domain_already_exists;
                        }
                        else {
                            // A new domain goes to the screen's remoteStore and to index 0 of
                            // domainList, so it shows first once the adapter is told the data
                            // changed.
                            remoteWhitelist.remoteStore.addDomain(domain.trim());
                            remoteWhitelist.domainList.add(0, domain.trim());
                            remoteWhitelist.adapter.notifyDataSetChanged();
                        }
                        // The same toast call serves both outcomes, showing success unless the
                        // lookup changed resultMessage.
                        Toast.makeText(remoteWhitelist, remoteWhitelist.getString(resultMessage), Toast.LENGTH_SHORT).show();
                        whitelistDatabaseHelper.close();
                        return;
                    }
                    inputMessage = R.string.toast_invalid_domain;
                }
                Toast.makeText(remoteWhitelist, remoteWhitelist.getString(inputMessage), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                // Same flow as type 2, but duplicates are looked up in the WHITELIST table and a
                // new DomainWhitelistStore is made for each add instead of using a field of the
                // screen.
                final Whitelist_AdBlock adBlockWhitelist = (Whitelist_AdBlock) this.target;
                final String domain = ((EditText) adBlockWhitelist.findViewById(R.id.whitelist_edit)).getText().toString().trim();
                if (!domain.isEmpty()) {
                    if (BrowsingDataCleaner.isValidDomain(domain)) {
                        final SQLiteOpenHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(adBlockWhitelist);
                        final SQLiteDatabase writableDatabase = whitelistDatabaseHelper.getWritableDatabase();
                        boolean alreadyListed = false;
                        if (!domain.trim().isEmpty()) {
                            final Cursor query = writableDatabase.query("WHITELIST", new String[] { "DOMAIN" }, "DOMAIN=?", new String[] { domain.trim() }, null, null, null);
                            if (query != null) {
                                alreadyListed = query.moveToFirst();
                                query.close();
                            }
                        }
                        if (alreadyListed) {
                            resultMessage = R.string.toast_domain_already_exists;
                        }
                        else {
                            new DomainWhitelistStore(adBlockWhitelist).addDomain(domain.trim());
                            adBlockWhitelist.domainList.add(0, domain.trim());
                            adBlockWhitelist.adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(adBlockWhitelist, adBlockWhitelist.getString(resultMessage), Toast.LENGTH_SHORT).show();
                        whitelistDatabaseHelper.close();
                        return;
                    }
                    // Reached only for non-empty text that isValidDomain rejects; empty text keeps
                    // toast_input_empty.
                    inputMessage = R.string.toast_invalid_domain;
                }
                Toast.makeText(adBlockWhitelist, adBlockWhitelist.getString(inputMessage), Toast.LENGTH_SHORT).show();
                return;
            }
            // Runs for type 0. It disables l, plays the standard click sound and calls onClose on
            // j only when j is set, then posts a new b_2 to run after the system's pressed-state
            // duration.
            default: {
                final CloseableLayout closeableLayout = (CloseableLayout) this.target;
                closeableLayout.l.setEnabled(false);
                closeableLayout.playSoundEffect(SoundEffectConstants.CLICK);
                if (closeableLayout.j != null) {
                    closeableLayout.j.onClose();
                }
                closeableLayout.postDelayed(closeableLayout.new b_2(null), ViewConfiguration.getPressedStateDuration());
            }
        }
    }
}
