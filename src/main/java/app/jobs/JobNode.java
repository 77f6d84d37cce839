package app.jobs;

import kotlinx.coroutines.internal.f_2;

import t3.Tween;

import w7.Handler;

public abstract class JobNode extends f_2 implements Incomplete, Notifying, Handler {
    public NodeList list;

    @Override
    public final boolean isActive() {
        return true;
    }

    public abstract void onCancelled(Throwable th);

    /**
     * Removes this node only while it is the list's current state. If another JobNode holds the
     * state, nothing changes. A non-node state with a notify list calls k() instead.
     */
    @Override
    public final void remove() {
        NodeList list = getList();
        while (true) {
            Object state = list.getState();
            if (!(state instanceof JobNode)) {
                if (state instanceof Notifying && ((Notifying) state).getNotifyList() != null) {
                    k();
                }
                return;
            }
            if (state != this) {
                break;
            }
            Symbol symbol = Tween.EMPTY_STATE;
            boolean removed;
            // A failed compareAndSet is retried while the state is still this node. Once the state
            // changes, the outer loop reads it again.
            while (true) {
                if (NodeList.updater.compareAndSet(list, state, symbol)) {
                    removed = true;
                    break;
                }
                if (NodeList.updater.get(list) != state) {
                    removed = false;
                    break;
                }
            }
            if (removed) {
                return;
            }
        }
    }

    @Override
    public final NotifyList getNotifyList() {
        return null;
    }

    /**
     * The list must be assigned before any call here, otherwise this throws.
     */
    public final NodeList getList() {
        NodeList nodeList = this.list;
        if (nodeList != null) {
            return nodeList;
        }
        Tween.throwUninitialized("job");
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + CursorUtil.hexAddress(this) + "[job@" + CursorUtil.hexAddress(getList()) + ']';
    }
}
