package com.mirator.vpn.notif;

import java.util.HashMap;
import java.util.Map;

import l8.b_2;

/**
 * Notification entry returned by the pushnotification request. Every accessor is native and backed
 * by the rivers library.
 */
public class Datum {

    @b_2("expiry")
    private String expiry;

    @b_2("id")
    private String id;

    @b_2("image_url")
    private String imageUrl;

    @b_2("install_url")
    private String installUrl;

    @b_2("lang")
    private String lang;

    static {
        // Runs once when the class initializes, before any native accessor can be called. If the
        // library cannot be found, this throws UnsatisfiedLinkError.
        System.loadLibrary("rivers");
    }

    @b_2("loc")
    private String loc;

    @b_2("msg")
    private String msg;

    @b_2("timestamp")
    private String timestamp;

    @b_2("title")
    private String title;

    /**
     * Created empty for each instance, so it starts non-null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public native String getExpiry();

    public native void setExpiry(String expiry);

    public native String getId();

    public native void setId(String id);

    public native String getImageUrl();

    public native void setImageUrl(String imageUrl);

    public native String getInstallUrl();

    public native void setInstallUrl(String installUrl);

    public native String getLang();

    public native void setLang(String lang);

    public native String getLoc();

    public native void setLoc(String loc);

    public native String getMsg();

    public native void setMsg(String msg);

    public native String getTimestamp();

    public native void setTimestamp(String timestamp);

    public native String getTitle();

    public native void setTitle(String title);

    public native Map getAdditionalProperties();

    public native void setAdditionalProperty(String name, Object value);

}
