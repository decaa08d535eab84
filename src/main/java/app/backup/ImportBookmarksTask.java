/*
 * Imports browser data in the background behind a bottom-sheet progress dialog, then toasts how
 * many entries were added. Modes 0 to 3 hand the work to BrowsingDataCleaner.importData. Mode 4
 * parses the HTML bookmark file written by ExportBookmarksTask and keeps lines with both a title
 * and a URL whose URL is not yet in BookmarkDatabase. It sorts them with BookmarkComparator and
 * inserts them. importedCount carries the result from doInBackground to onPostExecute, and -1
 * marks failure.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirator.vpn.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bookmarks.Bookmark;

import browserdata.BookmarkComparator;
import browserdata.BottomSheetUtils;
import browserdata.BrowsingDataCleaner;

import db.BookmarkDatabase;

import util.ToastUtils;

@SuppressLint("StaticFieldLeak")
public class ImportBookmarksTask extends AsyncTask<Void, Void, Boolean> {

    public final Context context;
    public BottomSheetDialog progressDialog;
    public int importedCount;
    public final int mode;

    public ImportBookmarksTask(Activity activity, int mode) {
        this.context = activity;
        this.progressDialog = null;
        this.importedCount = 0;
        this.mode = mode;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        switch (this.mode) {
        case 0: importedCount = BrowsingDataCleaner.importData(context, 0); break;
        case 1: importedCount = BrowsingDataCleaner.importData(context, 1); break;
        // Any mode other than 0, 1, 3 or 4 lands here and imports with 2.
        default: importedCount = BrowsingDataCleaner.importData(context, 2); break;
        case 3: importedCount = BrowsingDataCleaner.importData(context, 3); break;
        case 4: {
            final Context context = this.context;
            final File importBrowsingFile = new File(context.getExternalFilesDir(null), "browser_backup" + "//export_Bookmark.html");
            List<Bookmark> newBookmarks = new ArrayList<>();
            final BookmarkDatabase database = new BookmarkDatabase(context);
            try (BufferedReader reader = new BufferedReader( new FileReader(importBrowsingFile))) {
                database.open(true);
                String line = null;
                while ((line = reader.readLine()) != null) {
                    final String trimmed = line.trim();
                    // Only all-lowercase or all-uppercase tag pairs are accepted; a line such as
                    // <Dt><a ...></a> is skipped.
                    if( (trimmed.startsWith("<dt><a ") && trimmed.endsWith("</a>")) || (trimmed.startsWith("<DT><A ") && trimmed.endsWith("</A>"))) {
                        // Drops the four-character closing tag and keeps the text after the last
                        // '>'. For <DT><A HREF="u" ADD_DATE="42">Home</A> this gives Home. An
                        // exported title holds no raw '>', so the cut lands at the end of the
                        // anchor's opening tag.
                        String title = trimmed.substring(0, trimmed.length() - 4).substring(trimmed.substring(0, trimmed.length() - 4).lastIndexOf(">") + 1);
                        String url = "";
                        // The export writes &, <, > and " as entities and spaces in the URL as &#32;.
                        title = title.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
                        // Attributes are found by splitting on runs of spaces, which works because
                        // the export writes spaces in URLs as &#32;. HREF="u" gives u once the
                        // six-character prefix and the closing quote are dropped.
                        for( String field : trimmed.split(" +") ) {
                            if( field.startsWith("href=\"") || field.startsWith("HREF=\"") ) {
                                url = field.substring(6, field.length() - 1).replace("&#32;", " ").replace("&quot;", "\"").replace("&amp;", "&");
                                break;
                            }
                        }
                        if( ! title.trim().isEmpty() && ! url.trim().isEmpty() ) {
                            // The ADD_DATE value is not read; every imported bookmark gets the
                            // current time instead.
                            Bookmark bookmark = new Bookmark(); bookmark.title = title; bookmark.url = url; bookmark.time = System.currentTimeMillis();
                            // The check runs against the database before any of this file's
                            // bookmarks are inserted, so a URL that appears twice in the file is
                            // collected both times.
                            if( ! database.exists(url, "BOOKAMRK") ) newBookmarks.add(bookmark);
                        }
                    }
                }
                reader.close();
                // Insertion starts only after the whole file is parsed, in BookmarkComparator
                // order, and each added row is counted.
                Collections.sort(newBookmarks, BookmarkComparator.INSTANCE);
                for( Bookmark bk : newBookmarks ) { database.addBookmark(bk); importedCount++; }
            } catch(Exception e) {
                // A missing file or a failed read reports failure.
                importedCount = -1;
            } finally {
                // Runs after both the normal and the exception path through the try, so the
                // database is closed either way.
                database.close();
            }
        } break;
        }
        // A negative count reports failure.
        return !isCancelled() && importedCount >= 0;
    }

    @Override
    public void onPreExecute() { // show dialog before action
        progressDialog = new BottomSheetDialog(context);
        View layout = View.inflate(context, R.layout.dialog_progress, null);
        TextView message = (TextView) layout.findViewById(R.id.dialog_text);
        message.setText(context.getString(R.string.toast_wait_a_minute));
        progressDialog.setContentView(layout);
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.show();
        BottomSheetUtils.setState(progressDialog, layout, 3);
    }

    @Override
    public void onPostExecute(Boolean success) { // hide dialog after action
        // The count is appended to the success message; it is 0 when every line was skipped or was
        // already present.
        progressDialog.hide();
        progressDialog.dismiss();
        // show report to user
        if (success) ToastUtils.showToast(context, context.getString(R.string.toast_import_successful) + importedCount);
        else ToastUtils.showToastRes(context, R.string.toast_import_failed);
    }

}
