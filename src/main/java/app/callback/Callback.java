package app.callback;

/**
 * Receives a downloaded or cached HTML text to show.
 */
public interface Callback {
    void setHtmlText(String html);
}
