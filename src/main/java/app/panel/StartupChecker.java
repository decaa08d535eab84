/*
 * Runs the startup gate for a SplashActivity. It makes sure the App is initialized, then on the UI
 * thread checks whether the stored forced-update code demands an update and whether the config
 * carries a maintenance dialog; if neither applies, it marks the splash's checks as done. The
 * onInitialized callback either runs at once, when a session manager already exists, or is handed
 * to initializeApp. If initialization does not report immediate success, run shows the update
 * dialog when the internet is reachable and the network error dialog when it is not. It writes the
 * shared App.maintenanceShowing flag and the splash's checksDone field.
 */
package app.panel;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.SplashActivity;

import app.util.NetworkUtils;
import browsersettings.CheckLaterClickListener;
import listeners.OpenUrlClickListener;
import navigation.CloseButtonClickListener;
import prefs.Prefs;

import java.util.HashMap;

@SuppressWarnings("JavaDoc")
public class StartupChecker implements Runnable
{
    //  -------------------------------------------------------------------------------------------
    //      Fields @Instance
    //  -------------------------------------------------------------------------------------------

    /* Final - Instance */
    public final SplashActivity activity;


    //  -------------------------------------------------------------------------------------------
    //      Constructors
    //  -------------------------------------------------------------------------------------------

    public StartupChecker(SplashActivity activity)
    {
        this.activity = activity;
    }


    //  -------------------------------------------------------------------------------------------
    //      Runnable :: Abstracts
    //  -------------------------------------------------------------------------------------------

    @Override
    public void run()
    {
        final App app = (App) this.activity.getApplication();
        SplashActivity activity = this.activity;

        // All view work inside this callback is wrapped in runOnUiThread, which keeps it on the UI
        // thread whatever thread calls the callback.
        Runnable onInitialized = new Runnable() {
            @Override
            public void run()
            {
                StartupChecker.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        Activity context = StartupChecker.this.activity;
                        // shown stays false unless the maintenance dialog is built, and its value
                        // decides whether checksDone is set.
                        boolean shown = false;
                        boolean noForcedUpdate;
                        try
                        {
                            // The installed versionCode is compared with the forced code from
                            // Prefs. For example, versionCode 12 against "10" gives 12 > 10, so no
                            // update is forced, while versionCode 10 against "10" forces one.
                            int versionCode = context.getApplicationContext().getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0).versionCode;
                            String forcedCode = Prefs.getString("updateForcedCode");
                            /* An update is forced when this version is not above the configured code */
                            noForcedUpdate = forcedCode.equals("") || versionCode > Integer.parseInt(forcedCode);
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            // A failed package lookup counts as no forced update, so startup goes
                            // on.
                            e.printStackTrace();
                            noForcedUpdate = true;
                        }
                        catch (Exception e)
                        {
                            // Any other failure, such as a NumberFormatException from a
                            // non-numeric stored code, also falls back to no forced update instead
                            // of stopping startup.
                            noForcedUpdate = true;
                        }

                        if (noForcedUpdate)
                        {
                            SplashActivity splash = StartupChecker.this.activity;
                            // A null maintenanceDialog map means there is no maintenance notice,
                            // and shown stays false.
                            HashMap<String, String> maintenance = App.instance.config.maintenanceDialog;
                            if (maintenance != null)
                            {
                                // The flag is set as soon as a maintenance map exists, before any
                                // view work.
                                App.maintenanceShowing = true;
                                // Each missing key falls back to an empty string, so a partial map
                                // still fills every text view; with no appTitle the install line
                                // reads "Get  by tapping on INSTALL".
                                String title = maintenance.containsKey("title") ? maintenance.get("title") : "";
                                String description = maintenance.containsKey("description") ? maintenance.get("description") : "";
                                String appTitle = maintenance.containsKey("appTitle") ? maintenance.get("appTitle") : "";
                                String appDescription = maintenance.containsKey("appDescription") ? maintenance.get("appDescription") : "";
                                String url = maintenance.containsKey("url") ? maintenance.get("url") : "";

                                // The dialog is not cancelable, so back presses and outside
                                // touches do not close it; closing is left to the click handlers
                                // wired below.
                                Dialog dialog = new Dialog(splash, UiUtils.getThemeStyle(splash));
                                dialog.setContentView(R.layout.layout_maintenance_dialog);
                                dialog.setCancelable(false);
                                TextView tvMaintenance     = (TextView) dialog.findViewById(R.id.tvMaintenance);
                                TextView tvMaintenanceDesc = (TextView) dialog.findViewById(R.id.tvMaintenanceDesc);
                                TextView tvAdTitle         = (TextView) dialog.findViewById(R.id.tvAdTitle);
                                TextView tvAdDesc          = (TextView) dialog.findViewById(R.id.tvAdDesc);
                                TextView tvGetApp          = (TextView) dialog.findViewById(R.id.tvGetApp);
                                tvMaintenance.setText(title);
                                tvMaintenanceDesc.setText(description);
                                tvAdTitle.setText(appTitle);
                                tvGetApp.setText("Get " + appTitle + " by tapping on INSTALL");
                                tvAdDesc.setText(appDescription);
                                // The install view gets an OpenUrlClickListener with the
                                // configured url, which is an empty string when the key is absent.
                                dialog.findViewById(R.id.tvInstallApp).setOnClickListener(new OpenUrlClickListener(splash, url));
                                dialog.findViewById(R.id.btnCheckLater).setOnClickListener(new CheckLaterClickListener(splash, dialog));
                                dialog.findViewById(R.id.tvContactUs).setOnClickListener(new CloseButtonClickListener(splash));
                                dialog.show();
                                // The shown flag keeps checksDone unset while the maintenance dialog
                                // is up.
                                App.markDialogShown();
                                shown = true;
                            }
                            if (!shown)
                            {
                                // This is reached only when no update was forced and no
                                // maintenance dialog was shown.
                                StartupChecker.this.activity.checksDone = true;
                            }
                        }
                        else
                        {
                            // When an update is forced, this hands off to showUpdateDialog with true.
                            SplashActivity.showUpdateDialog(StartupChecker.this.activity, true);
                        }
                    }
                });
            }
        };

        // Initialize the app unless it already is, then proceed
        boolean immediate;
        // If the session already exists, the callback runs right away and its UI work is posted to
        // the UI thread.
        if (app.sessionManager != null)
        {
            onInitialized.run();
            // This counts as immediate initialization, so the fallback block below is skipped.
            immediate = true;
        }
        else
        {
            // The splash is passed as both of the first two arguments. A false result sends
            // control into the fallback block below.
            immediate = app.initializeApp(activity, activity, false, onInitialized);
        }
        if (!immediate)
        {
            // The internet check chooses between the update dialog and the network error dialog.
            boolean hasInternet = NetworkUtils.checkInternetAccess();
            if (hasInternet)
            {
                // This is called directly from run, unlike the error dialog below, which is posted
                // with runOnUiThread.
                SplashActivity.showUpdateDialog(this.activity, true);
            }
            else
            {
                SplashActivity splash = this.activity;
                // NetworkErrorDialog is itself a Runnable, so it can be posted straight to the UI
                // thread.
                splash.runOnUiThread(new NetworkErrorDialog(splash));
            }
        }
    }


}
