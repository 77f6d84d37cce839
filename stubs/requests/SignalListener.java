package requests;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the ad format a signal is
 * requested for (no members are called).
 */
public interface SignalListener {
}
