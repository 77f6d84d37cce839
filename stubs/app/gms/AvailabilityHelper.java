package app.gms;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.availability.ResourceResolver;
import app.play.api.ApiException;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the app set client that
 * asks the Play services app set service. It asks only when Play services are usable; here there is
 * no such service, so the answer is an ApiException (17, API unavailable), which sends the caller
 * to its fallback.
 */
public class AvailabilityHelper implements AppSetIdClient {
    public final Context context;
    public final ResourceResolver resolver;

    public AvailabilityHelper(Context context, ResourceResolver resolver) {
        this.context = context;
        this.resolver = resolver;
    }

    @Override
    public Task getAppSetIdInfo() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(new ApiException(new Status(17, null)));
        return source.getTask();
    }
}
