package app.panel;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mirator.vpn.ui.MainActivity;

public class DrawerToggleListener implements View.OnClickListener {

    public final DrawerLayout drawer;

    /**
     * The activity argument is not stored.
     */
    public DrawerToggleListener(MainActivity activity, DrawerLayout drawer) {
        this.drawer = drawer;
    }

    // 8388611 is the start gravity: close the start drawer if it is open, else open it.
    @Override
    public void onClick(View view) {
        if (drawer.isDrawerOpen(8388611)) {
            drawer.closeDrawer(8388611);
        } else {
            drawer.openDrawer(8388611);
        }
    }

}
