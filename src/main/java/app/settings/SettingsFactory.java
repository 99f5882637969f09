/*
 * Bundles several small implementations behind one class, and the int kind changes behaviour only
 * in d. The JSON path turns a settings object into od.b_2, filling a default for each optional
 * field. The time path splits Instant.now into seconds and nanoseconds. The version path compares
 * a primary and a fallback resource version into a -1, 0 or 1 verdict. FIRST_VARIANT and
 * SECOND_VARIANT are shared instances for kinds 10 and 12, and both take the default branch of d.
 */
package app.settings;

import android.content.Context;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import hh.EmptyList;

import j$.time.Instant;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsFactory implements od.e_2, mk.a_2, ra.e_2, xn.o_2, wd.a_2, ad.f_2 {

    public static final SettingsFactory FIRST_VARIANT = new SettingsFactory(10);

    public static final SettingsFactory SECOND_VARIANT = new SettingsFactory(12);

    public final int kind;

    public SettingsFactory(int kind) {
        this.kind = kind;
    }

    public boolean g() {
        return true;
    }

    public Collection f() {
        return EmptyList.s;
    }

    @Override
    public od.b_2 a(dc.f_2 requestContext, JSONObject json) throws JSONException {
        fk.n_2 sessionData;
        json.optInt("settings_version", 0);
        // Absent keys fall back to 3600 seconds of caching, 10 uploads per minute, a backoff base
        // of 1.2 and 60-second backoff steps.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object an empty JSONObject is queried, so the event limit falls back
        // to 8; both branches pass 3 as the second argument.
        if (json.has("session")) {
            sessionData = new fk.n_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 3);
        } else {
            sessionData = new fk.n_2(new JSONObject().optInt("max_custom_exception_events", 8), 3);
        }
        // Unlike the opt reads above, getJSONObject throws JSONException when features is missing;
        // reports default to on, while ANRs and build IDs default to off.
        JSONObject featuresJson = json.getJSONObject("features");
        boolean collectReports = featuresJson.optBoolean("collect_reports", true);
        boolean collectAnrs = featuresJson.optBoolean("collect_anrs", false);
        boolean collectBuildIds = featuresJson.optBoolean("collect_build_ids", false);
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration in
        // milliseconds, e.g. 3600 gives now + 3,600,000.
        return new od.b_2(json.has("expires_at") ? json.optLong("expires_at") : (((long) cacheDuration) * 1000) + System.currentTimeMillis(), sessionData, new od.a_2(collectReports, collectAnrs, collectBuildIds), uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public mk.e_2 b() {
        Instant instantNow = Instant.now();
        // getClass() throws NullPointerException on a null reference, so it works as a null check
        // here.
        instantNow.getClass();
        mk.e_2 constant = mk.e_2.u;
        return mk.h_2.f(instantNow.getEpochSecond(), instantNow.getNano());
    }

    @Override
    public ra.d_2 c(Context context, String str, ra.c_2 resourceSource) {
        ra.d_2 result = new ra.d_2();
        int primaryVersion = resourceSource.c(context, str);
        result.a = primaryVersion;
        // The last argument to resourceSource.b is true only when the primary lookup gave 0.
        int fallbackVersion = primaryVersion != 0 ? resourceSource.b(context, str, false) : resourceSource.b(context, str, true);
        result.b = fallbackVersion;
        int first = result.a;
        // 0 when both versions are missing, -1 when the first one is at least as new, otherwise 1
        if (first == 0 && fallbackVersion == 0) {
            result.c = 0;
        } else {
            // Example: primary 3 and fallback 5 give 1; primary 5 and fallback 5 give -1; primary
            // 0 and fallback 2 give 1.
            result.c = first >= fallbackVersion ? -1 : 1;
        }
        return result;
    }

    @Override
    public Object d(xn.k scope) {
        // Only kind 9 takes the first branch; the shared variants, 10 and 12, fall to default.
        switch (kind){
            case 9 :
                tn.q_2 dataUsagePrediction = (tn.q_2) scope.k(xn.n_2.a);
                // A tn.r_2 result is treated like a missing one and turned into null.
                return (dataUsagePrediction == null || (dataUsagePrediction instanceof tn.r_2)) ? null : dataUsagePrediction;
            default:
                tn.q_2 dataUsagePrediction1 = (tn.q_2) scope.k(xn.n_2.a);
                // If the lookup under xn.n_2.a finds nothing, a second lookup under xn.n_2.e is
                // made and its result is returned as is.
                return dataUsagePrediction1 == null ? ( tn.q_2) scope.k(xn.n_2.e) : dataUsagePrediction1;
        }
    }

    @Override
    public Object e(ad.x_2 adCustomer) {
        return AnalyticsConnectorRegistrar.zza(adCustomer);
    }
}
