package settings;

/**
 * Where option values live: getOption returns the stored value or the given default.
 */
public interface OptionsStore {
    Object getOption(GameOption option, Object defaultValue);

    void setOption(GameOption option, Object value);
}
