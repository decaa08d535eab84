/*
 * Gson data object for one element of the list the notification request returns: each field takes
 * the JSON key named in its annotation, kept as the string sent. DatumCallback reads these fields
 * to filter entries by language, location, expiry and earlier display, then passes title, message,
 * install url, image url, id and timestamp on to build the notification.
 */
package com.mirator.vpn.notif;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Notification entry returned by the pushnotification request.
 */
public class Datum {

    /**
     * The entry is shown only while this text sorts after NotifService.gettime(), so it must use
     * the same "yyyy-MM-dd HH:mm:ss" UTC form; a null expiry makes the entry skipped.
     */
    @SerializedName("expiry")
    private String expiry;

    /**
     * Keys the "notif.shown." preference and, through its hashCode, the notification id and
     * PendingIntent request code.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("install_url")
    private String installUrl;

    @SerializedName("lang")
    private String lang;

    @SerializedName("loc")
    private String loc;

    @SerializedName("msg")
    private String msg;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("title")
    private String title;

    /**
     * Holds extra values set through setAdditionalProperty; getAdditionalProperties returns this
     * same map, not a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live map as a raw Map, so callers get no type checks on its entries.
     */
    public Map getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

}
