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
        SpeedTestActivity screen = activity;
        screen.speedTestRunner.cancelled = false;
        screen.speedTestRunner.servers.clear();
        screen.speedTestRunner.servers.addAll(App.instance.config.database.listEntries("SpeedServers"));
        new Thread(new SpeedTestTask(screen, screen.findViewById(R.id.tvSpeedValue), screen.findViewById(R.id.tvSpeedUnit),
                screen.findViewById(R.id.imgNeedle), screen.findViewById(R.id.tvSpeedStatus), screen.findViewById(R.id.imgPhase),
                screen.findViewById(R.id.tvPing), screen.findViewById(R.id.tvSpeedSummary))).start();
    }
}
