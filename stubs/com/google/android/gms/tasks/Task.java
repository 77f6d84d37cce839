package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the result of an
 * asynchronous call, set once through {@link TaskCompletionSource}. Continuations run on the thread
 * that completes the task (at once if it is already complete).
 */
public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> onComplete = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The task of the task that the continuation returns, once this one is complete. */
    public Task continueWithTask(final Continuation continuation) {
        final TaskCompletionSource next = new TaskCompletionSource();
        whenComplete(() -> {
            Task chained;
            try {
                chained = (Task) continuation.then(Task.this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            if (chained == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            chained.whenComplete(() -> {
                if (chained.isSuccessful()) {
                    next.setResult(chained.getResult());
                } else {
                    next.setException(chained.getException());
                }
            });
        });
        return next.getTask();
    }

    void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                onComplete.add(action);
                return;
            }
        }
        action.run();
    }

    boolean complete(Object result, Exception exception) {
        List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            actions = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
        return true;
    }
}
