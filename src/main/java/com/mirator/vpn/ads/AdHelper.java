package com.mirator.vpn.ads;

import java.util.HashMap;
import java.util.Map;

public class AdHelper implements AdProvider {
    /**
     * Both maps start empty; a second put with the same key replaces the first.
     */
    public Map<String, a6.a_2> adLoaders = new HashMap<>();
    public Map<String, u5.a_2> adRequests = new HashMap<>();
}
