package feature;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: a named, versioned service
 * feature.
 */
public class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }
}
