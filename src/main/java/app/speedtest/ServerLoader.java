package app.speedtest;

import com.mirator.vpn.App;
import com.mirator.vpn.R;
import com.mirator.vpn.ui.SpeedTestActivity;
import com.mirator.vpn.ui.SpeedTestTask;

/**
 * Runs on the UI thread: hands the speed-test servers of the config database ("SpeedServers") to
 * the activity's runner and starts a test run on a worker thread.
 */
public class ServerLoader implements Runnable {
    public final SpeedTestActivity activity;

    public ServerLoader(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeedTestActivity a = activity;
        a.speedTestRunner.cancelled = false;
        a.speedTestRunner.servers.clear();
        a.speedTestRunner.servers.addAll(App.instance.config.database.listEntries("SpeedServers"));
        new Thread(new SpeedTestTask(a, a.findViewById(R.id.tvSpeedValue), a.findViewById(R.id.tvSpeedUnit),
                a.findViewById(R.id.imgNeedle), a.findViewById(R.id.tvSpeedStatus), a.findViewById(R.id.imgPhase),
                a.findViewById(R.id.tvPing), a.findViewById(R.id.tvSpeedSummary))).start();
    }
}
