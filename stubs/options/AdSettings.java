package options;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: the video options of a
 * native ad request (no members are called).
 */
public class AdSettings {
}
