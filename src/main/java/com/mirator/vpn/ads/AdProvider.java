/*
 * Marker type with no members; AdManager casts its provider to AdHelper.
 */
package com.mirator.vpn.ads;

public interface AdProvider {
}
