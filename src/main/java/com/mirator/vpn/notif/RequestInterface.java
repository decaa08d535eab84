package com.mirator.vpn.notif;

import java.util.List;

import sd.b_2;

import ud.f_2;
import ud.i_2;
import ud.t_2;

public interface RequestInterface {
    /**
     * The result is a list, so one response can carry several Datum entries.
     */
    @f_2("pushnotification/")
    b_2<List<Datum>> getnotifacation(@i_2("Authorization-key") String key, @t_2("lang") String lang, @t_2("loc") String loc, @t_2("app_id") String app_id);
}
