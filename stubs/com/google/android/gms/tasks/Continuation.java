package com.google.android.gms.tasks;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: work run on a finished
 * task; its result becomes the next task's.
 */
public interface Continuation {
    Object then(Task task) throws Exception;
}
