/*
 * Exports browser data in the background while a bottom-sheet progress dialog is shown, then
 * toasts the result. Modes 0 to 3 hand the work to BrowsingDataCleaner.exportData. Mode 4 reads
 * every bookmark from BookmarkDatabase and writes them one per line as HTML anchors to
 * browser_backup/export_Bookmark.html under the app's external files directory, the same file that
 * ImportBookmarksTask mode 4 reads. doInBackground stores the written path in resultPath, and
 * onPostExecute reads it once the worker has returned.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirator.vpn.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;

import bookmarks.Bookmark;

import browserdata.BottomSheetUtils;
import browserdata.BrowsingDataCleaner;

import db.BookmarkDatabase;

import util.ToastUtils;

@SuppressLint("StaticFieldLeak")
public class ExportBookmarksTask extends AsyncTask<Void, Void, Boolean> {

    public final Context context;
    public BottomSheetDialog progressDialog;
    public String resultPath;
    public final int mode;

    public ExportBookmarksTask(Context context, int mode) {
        this.context = context;
        this.progressDialog = null;
        this.resultPath = null;
        this.mode = mode;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        switch (this.mode) {
        case 0: resultPath = BrowsingDataCleaner.exportData(context, 0); break;
        case 1: resultPath = BrowsingDataCleaner.exportData(context, 1); break;
        // default catches any mode not listed, so 2, 7 or -1 all export with 2; its place between
        // the cases does not change which one matches.
        default: resultPath = BrowsingDataCleaner.exportData(context, 2); break;
        case 3: resultPath = BrowsingDataCleaner.exportData(context, 3); break;
        case 4: {
            List<Bookmark> bookmarks = null;
            final Context context = this.context;
            final BookmarkDatabase database = new BookmarkDatabase(context);
            // The database is closed right after the read, before any file I/O, so it is not held
            // open during the write.
            database.open(false);
            bookmarks = database.getBookmarks(context, false, 0);
            database.close();
            // Reset so that a failed write leaves null and the task reports failure.
            resultPath = null;
            File exportBrowsingFile = new File(context.getExternalFilesDir(null), "browser_backup" + "//export_Bookmark.html");
            // Creates browser_backup if it is absent; the writer opens with append set to false,
            // so an earlier export is overwritten.
            exportBrowsingFile.getParentFile().mkdirs();
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(exportBrowsingFile, false))) {
                // Each line looks like <DT><A HREF="u" ADD_DATE="42">Home</A>, which is the form
                // the import parser reads. Entities keep a '>' in a title or a space in a URL
                // from cutting them short there.
                String html = "<DT><A HREF=\"{url}\" ADD_DATE=\"{time}\">{title}</A>";
                for (Bookmark bookmark : bookmarks) {
                    writer.write(html.replace("{title}",bookmark.title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                            .replace("{url}",bookmark.url.replace("&", "&amp;").replace("\"", "&quot;").replace(" ", "&#32;")).replace("{time}",String.valueOf(bookmark.time)));
                    writer.newLine();
                }
                writer.close();
                // Set only after every line is written and the file is closed; any exception skips
                // this line and leaves resultPath null.
                resultPath = exportBrowsingFile.getAbsolutePath();
            } catch (Exception e) { }
        } break;
        }
        // A cancelled task reports failure even if the file was fully written.
        return !isCancelled() && resultPath != null && !resultPath.isEmpty();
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
        // Called after show(), passing state 3 for the sheet through BottomSheetUtils.
        BottomSheetUtils.setState(progressDialog, layout, 3);
    }

    @Override
    public void onPostExecute(Boolean success) { // hide dialog after action
        // Both hide and dismiss run before the toast; on success resultPath is appended directly
        // to the message text.
        progressDialog.hide();
        progressDialog.dismiss();
        // show report to user
        if (success) ToastUtils.showToast(context, context.getString(R.string.toast_export_successful) + resultPath);
        else ToastUtils.showToastRes(context, R.string.toast_export_failed);
    }

}
