/*
 * On each timer tick, formats the manager's current download and upload rates and the elapsed
 * session time. It then pushes them into the foreground notification, each rate as its value
 * followed by its unit.
 */
package vpnconnection;

import com.mirator.vpn.App;
import com.mirator.vpn.notif.NotifService;

import app.util.FormatUtils;

import java.util.TimerTask;

public class StatusUpdateTask extends TimerTask {
    public final VpnManager manager;
    public StatusUpdateTask(final VpnManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        FormatUtils.RateText dlText = FormatUtils.formatRate(manager.getDownloadSpeed());
        FormatUtils.RateText ulText = FormatUtils.formatRate(manager.getUploadSpeed());
        NotifService.updateForeNotification(App.instance, true, "", manager.formatElapsedTime(), dlText.value + dlText.unit, ulText.value + ulText.unit);
    }
}
