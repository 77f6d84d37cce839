package adcore;

/**
 * A view that holds the app's banner ads (MyAdContainer).
 */
public interface AdContainerHolder {
}
