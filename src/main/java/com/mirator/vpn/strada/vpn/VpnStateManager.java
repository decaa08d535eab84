package com.mirator.vpn.strada.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import callback.StateCallback;

import java.util.HashMap;

public class VpnStateManager {

    public StateCallback callback;
    public HashMap<String, String> extras = new HashMap<String, String>();
    public Context context;
    public StateReceiver stateReceiver = null;


    public VpnStateManager(Context context, StateCallback callback) {
        this.context = context;

        this.callback = callback;

        // Fields initialize before the constructor body, so this is always null here and a new
        // receiver is always created.
        if (this.stateReceiver == null) {
            this.stateReceiver = new StateReceiver();
        }

        // Overwrites the static packageName and connectionStateAction, so the most recently
        // constructed manager decides both.
        VpnService.packageName = context.getPackageName();
        VpnService.connectionStateAction = VpnService.packageName +
                ".connectionstate";

        // Add service broadcast for tracking connection status.
        IntentFilter filter = new IntentFilter(VpnService.connectionStateAction);
        // Every construction registers its own receiver with the given context.
        context.registerReceiver(this.stateReceiver, filter);
    }

    public class StateReceiver extends BroadcastReceiver {
        static {
            System.loadLibrary("rivers");
        }

        /**
         * Private, so only VpnStateManager can create a receiver.
         */
        private StateReceiver() {
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    public enum ConnectionState {
        Disconnected,
        Connecting,
        Connected,
        Disconnecting
    }
}
