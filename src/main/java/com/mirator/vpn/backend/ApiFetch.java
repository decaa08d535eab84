/*
 * Holds the URLs fetched so far and a flag marking whether a fetch is running.
 */
package com.mirator.vpn.backend;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiFetch {
    public final ArrayList<String> fetchedUrls = new ArrayList<>();
    public AtomicBoolean fetching = new AtomicBoolean();
}
