package appset;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.ads.internal.BinderStubBase;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the binder the app set
 * service answers on. It keeps the task source the answer completes; with no service here, no
 * answer comes.
 */
public class AppSetCallback extends BinderStubBase {
    public final TaskCompletionSource taskSource;

    public AppSetCallback(TaskCompletionSource taskSource) {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
        this.taskSource = taskSource;
    }
}
