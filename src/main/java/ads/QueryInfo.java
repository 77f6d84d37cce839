/*
 * Starts query-signal loading for an ad request, and wraps the QueryData that results. loadAd
 * first initializes InternalAds, then checks two flags. Only when both are true does it hand a
 * LoadAdTask to the shared executor. Otherwise a SignalLoader runs on the calling thread and
 * reports to the callback.
 */
package ads;

import android.content.Context;

import app.ads.internal.Flags;
import app.ads.internal.InternalAds;
import app.ads.internal.SignalLoader;
import app.ads.internal.Threads;

import flags.FlagRegistry;

import handlers.QueryData;

import requests.AdRequest;
import requests.SignalListener;

import tasks.LoadAdTask;

import ads.signal.ScarCallback;

public class QueryInfo {
    public final QueryData queryData;

    public QueryInfo(QueryData queryData) {
        this.queryData = queryData;
    }

    public static void loadAd(
            Context context,
            SignalListener listener,
            AdRequest request,
            ScarCallback callback) {
        InternalAds.init(context);
        // Both flag values are unboxed, so each must be set; a false in either one picks the
        // direct path.
        if (!(boolean)Flags.signalEnabled.get() ||
                !(boolean)FlagRegistry.flags.values.get(InternalAds.flag)) {
            new SignalLoader(context, listener, request.info).load(callback);
            return;
        }
        Threads.executor.execute(new LoadAdTask(context, listener, request, callback, 4));
    }

    /**
     * Generates the query of an ad request of the given format through loadAd; the callback gets
     * the query or the reason there is none.
     */
    public static void generate(Context context, Object format, Object adRequest, ScarCallback callback) {
        loadAd(context, null, new AdRequest(adRequest), callback);
    }
}
