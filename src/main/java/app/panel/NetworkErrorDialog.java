/*
 * Builds and shows a modal network-error dialog over a SplashActivity, and is meant to run on the
 * UI thread, as StartupChecker does by posting it with runOnUiThread. Showing the dialog sets the
 * shared App.loadingShowing flag, and both buttons clear it again. Close finishes the activity.
 * Retry either calls proceed on the splash or restarts the app through FormatUtils.
 */
package app.panel;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.SplashActivity;

import app.util.FormatUtils;

/**
 * Error Dialog shown in case of no internet connection.
 */
public class NetworkErrorDialog implements Runnable
{
    //  -------------------------------------------------------------------------------------------
    //      Constructors
    //  -------------------------------------------------------------------------------------------

    public final SplashActivity activity;
    public NetworkErrorDialog(SplashActivity activity)
    {
        this.activity = activity;
    }


    //  -------------------------------------------------------------------------------------------
    //      Methods @API
    //  -------------------------------------------------------------------------------------------

    @Override
    public void run()
    {
        SplashActivity activity = this.activity;
        // The dialog takes its theme from UiUtils, and its window background colour comes from
        // Color.parseColor.
        int theme = UiUtils.getThemeStyle(activity);
        final Dialog dialog = new Dialog(activity, theme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        dialog.setContentView(R.layout.layout_warning_vpn_dialog);
        TextView message       = (TextView) dialog.findViewById(R.id.tvMessage);
        View     btnCancel     = dialog.findViewById(R.id.btnClose);
        View     btnRetry   = dialog.findViewById(R.id.btnRetry);
        message.setText("There is a NETWORK PROBLEM. Please check if your INTERNET is working properly and press Retry.");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // The flag is cleared before finish so that it does not stay set after the splash
                // goes away.
                App.loadingShowing = false;
                activity.finish();
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Retry dismisses the dialog, then proceeds if the splash is ready, otherwise
                // restarts the app.
                dialog.dismiss();
                App.loadingShowing = false;
                // The branch is chosen when Retry is clicked, so a splash that became ready while
                // the dialog was up carries on instead of restarting.
                if (activity.isReadyToProceed())
                {
                    activity.proceed();
                }
                else
                {
                    dialog.dismiss();
                    FormatUtils.restartApp(activity);
                }
            }
        });
        // Back presses and outside touches leave the dialog open, so the two buttons are the way
        // out of it.
        dialog.setCancelable(false);
        dialog.show();

        /* Save flag */
        App.loadingShowing = true;
    }

}
