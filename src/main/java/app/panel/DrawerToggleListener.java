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
        View drawerView = drawer.e(8388611);
        // A missing start drawer counts as closed. The open branch then runs and throws
        // IllegalArgumentException.
        if (drawerView != null ? drawer.o(drawerView) : false) {
            drawer.b(8388611);
        } else {
            View startDrawer = drawer.e(8388611);
            if (startDrawer == null) {
                throw new IllegalArgumentException("No drawer view found with gravity "
                        + DrawerLayout.j(8388611));
            }
            drawer.q(startDrawer, true);
        }
    }

}
