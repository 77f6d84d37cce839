package app.options;

/**
 * An option whose value can be set from outside (an option of the settings model).
 */
public interface StoredOption {
    void set(Object value);
}
