package e6;

/**
 * The order in which the banner networks are tried.
 */
public final class AdSequence {
    private AdSequence() {
    }

    /**
     * The first network for null, else the one after the given network, or null after the last
     * one (the rotation does not wrap around).
     */
    public static AdNetwork next(AdNetwork previous) {
        AdNetwork[] networks = AdNetwork.values();
        int index = previous == null ? 0 : previous.ordinal() + 1;
        return index < networks.length ? networks[index] : null;
    }
}
