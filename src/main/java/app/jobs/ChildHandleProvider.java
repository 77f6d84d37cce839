package app.jobs;

import q7.ChildHandle;

/**
 * Implemented by objects that can supply a ChildHandle.
 */
public interface ChildHandleProvider {
    ChildHandle getChildHandle();
}
