package serverdata;

import vpnmodel.AdsListener;
import vpnmodel.ServerListState;

/**
 * Run when a connect found no servers: takes the app's current server rows and connects again,
 * or reports DISCONNECTED when there are still none.
 */
public class ServerLoader implements Runnable {

    public final ServerListState model;

    public ServerLoader(ServerListState model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (model.app.servers != null) model.servers = model.app.servers;
        model.refreshCountries();
        if (model.servers.isEmpty()) {
            model.onStateChanged(AdsListener.AdEvent.DISCONNECTED);
        } else {
            model.manager.connect(true);
        }
    }
}
