package app.jobs;

import java.util.concurrent.CancellationException;

import t3.Tween;

/**
 * Instances carry no stack trace, so creating and throwing one records no frames.
 */
public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String str, Throwable th, Job job) {
        super(str);
        this.job = job;
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof JobCancellationException) {
            JobCancellationException jobCancellationException = (JobCancellationException) obj;
            if (Tween.areEqual(jobCancellationException.getMessage(), getMessage()) && Tween.areEqual(jobCancellationException.job, this.job) && Tween.areEqual(jobCancellationException.getCause(), getCause())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace is set instead of capturing the current frames.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        // Combines job, message and cause, the same fields equals compares. Example: job hash 5,
        // message hash 2, no cause gives (5 + 2 * 31) * 31 = 2077.
        String message = getMessage();
        Tween.checkNotNull(message);
        int hashCode = (this.job.hashCode() + (message.hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
