package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the client that gives the
 * app set id (a task of {@link AppSetIdInfo}).
 */
public interface AppSetIdClient {
    Task getAppSetIdInfo();
}
