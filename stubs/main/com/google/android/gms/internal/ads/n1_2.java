// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package com.google.android.gms.internal.ads;

import core.RequestInfo;
import core.ResponseInfo;

public interface n1_2 {
    void V0(RequestInfo request, ResponseInfo response);
}
