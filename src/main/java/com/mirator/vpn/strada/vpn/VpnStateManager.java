/*
 * Links the VPN service to the UI through app-local broadcasts: constructing it sets
 * VpnService.packageName and the connection-state action, then registers a StateReceiver for that
 * action. send broadcasts a ConnectionState by name, and the receiver turns it back into the enum
 * for the callback. params holds the connection values DumpActivity passes to VpnService as
 * extras.
 */
package com.mirator.vpn.strada.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import callback.StateCallback;

import java.util.HashMap;

public class VpnStateManager {

    public StateCallback callback;
    public HashMap<String, String> params = new HashMap<String, String>();
    public Context context;
    public StateReceiver stateReceiver = null;


    public VpnStateManager(Context context, StateCallback callback) {
        this.context = context;

        this.callback = callback;

        if (this.stateReceiver == null) {
            this.stateReceiver = new StateReceiver();
        }

        // Needs to run before send is used, since send broadcasts on connectionStateAction, which
        // is empty until set here.
        VpnService.packageName = context.getPackageName();
        VpnService.connectionStateAction = VpnService.packageName +
                ".connectionstate";

        // Add service broadcast for tracking connection status.
        IntentFilter filter = new IntentFilter(VpnService.connectionStateAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Not exported on Android 13 and later, so only this app's broadcasts reach it; send
            // also limits its intent to this package.
            context.registerReceiver(this.stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.stateReceiver, filter);
        }
    }

    /**
     * Broadcasts a tunnel state to this app's StateReceiver.
     */
    public static void send(Context context, ConnectionState state) {
        context.sendBroadcast(new Intent(VpnService.connectionStateAction)
                .setPackage(context.getPackageName()).putExtra("state", state.name()));
    }

    public class StateReceiver extends BroadcastReceiver {

        private StateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            // A missing state or a null callback is ignored; an unknown name makes valueOf throw
            // IllegalArgumentException.
            if (state != null && callback != null) callback.onStateChanged(ConnectionState.valueOf(state));
        }
    }

    public enum ConnectionState {
        Disconnected,
        Connecting,
        Connected,
        Disconnecting
    }
}
