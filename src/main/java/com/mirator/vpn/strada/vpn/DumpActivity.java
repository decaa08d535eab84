package com.mirator.vpn.strada.vpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class DumpActivity extends Activity {

    /**
     * Static and initially null, so all DumpActivity instances share one value.
     */
    public static VpnStateManager stateManager = null;

    public DumpActivity() {
    }

    /**
     * Asks for the VPN consent when the app does not hold it yet; otherwise goes on as granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent consent = android.net.VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, 0);
        } else {
            onActivityResult(0, RESULT_OK, null);
        }
    }

    /**
     * Granted: starts the service with the connection's parameters. Refused: reports Disconnected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Intent start = new Intent(this, VpnService.class).setAction(VpnService.startAction);
            for (Map.Entry<String, String> entry : stateManager.params.entrySet()) {
                start.putExtra(entry.getKey(), entry.getValue());
            }
            startService(start);
        } else {
            VpnStateManager.send(this, VpnStateManager.ConnectionState.Disconnected);
        }
        finish();
    }
}
