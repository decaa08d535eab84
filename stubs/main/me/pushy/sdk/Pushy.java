// Stand-in for the Pushy push SDK: registers, keeps the subscribed topics, and delivers messages to the app's receiver.
package me.pushy.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.pushy.sdk.util.exceptions.PushyException;

public class Pushy {
    public static final Set<String> subscribedTopics = new LinkedHashSet<>();
    private static String token;

    /** Returns this device's token, made on the first call. */
    public static synchronized String register(Context context) throws PushyException {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public static synchronized void subscribe(String topic, Context context) throws PushyException {
        if (token == null) throw new PushyException("The device is not registered");
        subscribedTopics.add(topic);
    }

    /** Delivers a push message: the broadcast "pushy.me" to the app's receiver, carrying the extras. */
    public static void deliver(Context context, Map<String, String> extras) {
        Intent intent = new Intent("pushy.me").setClassName(context, "com.mirator.vpn.thirdparty.PushReceiver");
        for (Map.Entry<String, String> extra : extras.entrySet()) intent.putExtra(extra.getKey(), extra.getValue());
        context.sendBroadcast(intent);
    }
}
