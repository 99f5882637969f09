/*
 * Base class for analytics back ends, which report a named event with a Bundle of parameters.
 */
package pl.mp.library.appbase.custom;

import android.app.Activity;
import android.os.Bundle;

public abstract class AnalyticsProvider {
    public final static String APP_MODULE = "app_module";

    public abstract void trackEvent(Activity context, String name, Bundle params);
}
