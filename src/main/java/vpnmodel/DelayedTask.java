package vpnmodel;

/**
 * Posted on the main looper when the session is made: syncs the server list's countries and tiers
 * with the group's server rows.
 */
public class DelayedTask implements Runnable {

    public final ServerListState model;

    public DelayedTask(ServerListState model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.refreshCountries();
    }
}
