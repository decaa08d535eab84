package com.mirator.vpn.notif;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bound to one NotifService. Each entry for the service's language and location that is not expired
 * and not shown before gets its image fetched and then shown; its id is remembered at once, so it is
 * shown once.
 */
class DatumCallback implements Callback<List<Datum>> {

    public final NotifService service;

    public DatumCallback(NotifService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<List<Datum>> call, Response<List<Datum>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            Log.w("DatumCallback", "notifications refused: " + response.code());
            return;
        }
        String now = service.gettime();
        for (Datum datum : response.body()) {
            String shownKey = "notif.shown." + datum.getId();
            if (!service.lang.equalsIgnoreCase(datum.getLang()) || !service.loc.equalsIgnoreCase(datum.getLoc())
                    || datum.getExpiry() == null || datum.getExpiry().compareTo(now) <= 0
                    || SharedPrefUtils.hasKey(service, shownKey)) {
                continue;
            }
            SharedPrefUtils.saveToPrefs(service, shownKey, now);
            service.new GetImageFromUrl(datum.getTitle(), datum.getMsg(), datum.getInstallUrl(), datum.getId().hashCode(),
                    datum.getId(), datum.getTimestamp(), datum.getLoc(), datum.getLang()).execute(datum.getImageUrl());
        }
    }

    @Override
    public void onFailure(Call<List<Datum>> call, Throwable t) {
        Log.w("DatumCallback", "notification poll failed", t);
    }
}
