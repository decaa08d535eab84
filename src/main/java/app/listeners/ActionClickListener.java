package app.listeners;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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

/**
 * Same tag-and-cast scheme as MultiTargetClickListener, with its own numbering. Only
 * CloseableLayout shares tag 0. Each case must cast to the class its constructor took.
 */
public final class ActionClickListener implements View.OnClickListener {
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
        // n starts as the success toast and i as the empty-input toast. The whitelist cases
        // replace them only for a duplicate or an invalid domain, so a fresh add keeps the success
        // text.
        int n = R.string.toast_add_whitelist_successful;
        int i = R.string.toast_input_empty;
        switch (type) {
            case 6: {
                // Opens RepairActivity from the summary's activity through
                // UiUtils.startActivityReorder.
                UiUtils.startActivityReorder(((SummaryLoader) this.target).activity, RepairActivity.class);
                return;
            }
            case 5: {
                final SpeedTestActivity speedTestActivity = (SpeedTestActivity) this.target;
                final int requestCode = SpeedTestActivity.REQUEST_CODE;
                speedTestActivity.startTest();
                return;
            }
            case 4: {
                final Activity activity = (Activity) this.target;
                final int requestCode = RepairActivity.REQUEST_CODE;
                activity.finish();
                return;
            }
            case 3: {
                final BrowserActionHolder browserActionHolder = (BrowserActionHolder) this.target;
                ((BrowserActivity) browserActionHolder.activity).selectItem(browserActionHolder.item);
                ((BrowserActivity) browserActionHolder.activity).hidePanel();
                return;
            }
            case 2: {
                final Whitelist_Remote whitelist_Remote = (Whitelist_Remote) this.target;
                final int requestCode = Whitelist_Remote.REQUEST_CODE;
                // Empty input toasts i unchanged; an invalid domain switches i to
                // toast_invalid_domain. Neither opens the database.
                final String trim = ((EditText) whitelist_Remote.findViewById(R.id.whitelist_edit)).getText().toString().trim();
                if (!trim.isEmpty()) {
                    if (BrowsingDataCleaner.isValidDomain(trim)) {
                        final SQLiteOpenHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(whitelist_Remote);
                        final SQLiteDatabase writableDatabase = whitelistDatabaseHelper.getWritableDatabase();
                        boolean moveToFirst = false;
                        if (!trim.trim().isEmpty()) {
                            // Duplicate check against the REMOTE table by exact, trimmed domain.
                            final Cursor query = writableDatabase.query("REMOTE", new String[] { "DOMAIN" }, "DOMAIN=?", new String[] { trim.trim() }, null, null, null);
                            if (query != null) {
                                moveToFirst = query.moveToFirst();
                                query.close();
                            }
                        }
                        if (moveToFirst) {
                            n = R.string.toast_domain_already_exists;
                        }
                        else {
                            // Saves through the activity's own remoteStore, not a new store, then
                            // prepends to the shown list so the newest entry is first.
                            whitelist_Remote.remoteStore.addDomain(trim.trim());
                            whitelist_Remote.domainList.add(0, trim.trim());
                            whitelist_Remote.adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(whitelist_Remote, whitelist_Remote.getString(n), 0).show();
                        // The helper exists only on the valid-domain path, so it is closed only
                        // there.
                        whitelistDatabaseHelper.close();
                        return;
                    }
                    i = R.string.toast_invalid_domain;
                }
                Toast.makeText(whitelist_Remote, whitelist_Remote.getString(i), 0).show();
                return;
            }
            case 1: {
                final Whitelist_AdBlock whitelist_AdBlock = (Whitelist_AdBlock) this.target;
                final int requestCode = Whitelist_AdBlock.REQUEST_CODE;
                final String trim2 = ((EditText) whitelist_AdBlock.findViewById(R.id.whitelist_edit)).getText().toString().trim();
                if (!trim2.isEmpty()) {
                    if (BrowsingDataCleaner.isValidDomain(trim2)) {
                        final SQLiteOpenHelper whitelistDatabaseHelper2 = new WhitelistDatabaseHelper(whitelist_AdBlock);
                        final SQLiteDatabase writableDatabase2 = whitelistDatabaseHelper2.getWritableDatabase();
                        boolean boolean1 = false;
                        if (!trim2.trim().isEmpty()) {
                            // Ad-block entries are checked against the WHITELIST table, not COOKIE
                            // or REMOTE.
                            final Cursor query2 = writableDatabase2.query("WHITELIST", new String[] { "DOMAIN" }, "DOMAIN=?", new String[] { trim2.trim() }, null, null, null);
                            if (query2 != null) {
                                boolean1 = query2.moveToFirst();
                                query2.close();
                            }
                        }
                        if (boolean1) {
                            n = R.string.toast_domain_already_exists;
                        }
                        else {
                            // A new DomainWhitelistStore saves the domain; the list then gets it
                            // at index 0 and the adapter redraws.
                            new DomainWhitelistStore(whitelist_AdBlock).addDomain(trim2.trim());
                            whitelist_AdBlock.domainList.add(0, trim2.trim());
                            whitelist_AdBlock.adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(whitelist_AdBlock, whitelist_AdBlock.getString(n), 0).show();
                        whitelistDatabaseHelper2.close();
                        return;
                    }
                    i = R.string.toast_invalid_domain;
                }
                Toast.makeText(whitelist_AdBlock, whitelist_AdBlock.getString(i), 0).show();
                return;
            }
            // Default handles type 0. Sound effect 0 is SoundEffectConstants.CLICK. j.onClose()
            // runs only when j is set.
            default: {
                final CloseableLayout closeableLayout = (CloseableLayout) this.target;
                closeableLayout.l.setEnabled(false);
                closeableLayout.playSoundEffect(0);
                if (closeableLayout.j != null) {
                    closeableLayout.j.onClose();
                }
                // b_2 runs after the system pressed-state duration, not immediately.
                closeableLayout.postDelayed(closeableLayout.new b_2(null), ViewConfiguration.getPressedStateDuration());
            }
        }
    }
}
