package expandable;

/**
 * Library name (stubs/): Material's ExpandableWidget under the shrunk package that the decompiled
 * code imports.
 */
public interface ExpandableWidget extends com.google.android.material.expandable.ExpandableWidget {
}
