// Replacement of the report bus.
package com.eltator.reportbus;

import android.content.Context;

public class Inspector {

    public static Inspector getInspector() { return new Inspector(); }

    /** The application context that ReportBus.init keeps. */
    public Context getApplication() { return ReportBus.application; }
}
