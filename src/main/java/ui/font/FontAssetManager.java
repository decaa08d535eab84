/*
 * Holds the asset manager and the typeface caches, keyed either by a DispatchHolder or by name,
 * with .ttf as the default file extension. assets comes from the view behind the drawable
 * callback. When the callback is not a View, a warning is logged and assets stays null.
 */
package ui.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.mediation.DispatchHolder;

import java.util.HashMap;
import java.util.Map;

import logging.LogUtil;

public class FontAssetManager {
    public final AssetManager assets;
    public final DispatchHolder keyHolder = new DispatchHolder(2);
    public final Map<DispatchHolder, Typeface> typefaceByKey = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public String defaultFontFileExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            LogUtil.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }
}
