/*
 * Click handler that toggles the navigation drawer on its start edge. It opens the drawer when
 * closed and closes it when open.
 */
package app.panel;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mirator.vpn.ui.MainActivity;

public class DrawerToggleListener implements View.OnClickListener {

    public final DrawerLayout drawer;

    public DrawerToggleListener(MainActivity activity, DrawerLayout drawer) {
        this.drawer = drawer;
    }

    // Close the start drawer if it is open, else open it.
    @Override
    public void onClick(View view) {
        // START follows layout direction, so in right-to-left layouts the drawer on the right is
        // the one checked and toggled.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

}
