package nativead;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the media content of a native
 * ad (no members are called).
 */
public interface NativeMediaContent {
}
