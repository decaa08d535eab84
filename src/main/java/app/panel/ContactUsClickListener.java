/*
 * Click listener bound to a ContactUsActivity. Its switch has only a default branch, so for every
 * clickId it forwards the clicked view to the activity's onClick.
 */
package app.panel;

import android.view.View;

import com.mirator.vpn.ui.ContactUsActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    public final int clickId;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
         
        switch (this.clickId) {
            default: {
                this.activity.onClick(view);
            } break;
        }

    }
}
