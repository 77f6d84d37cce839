package app.gms;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the local app set client
 * (one per process): an id made once for this app and kept in its preferences, with app scope.
 */
public class ServiceRegistry implements AppSetIdClient {
    private static ServiceRegistry instance;

    public final Context context;

    private ServiceRegistry(Context context) {
        this.context = context;
    }

    public static synchronized ServiceRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceRegistry(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Task getAppSetIdInfo() {
        SharedPreferences preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
        String id;
        synchronized (ServiceRegistry.class) {
            id = preferences.getString("app_set_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("app_set_id", id).apply();
            }
        }
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        return source.getTask();
    }
}
