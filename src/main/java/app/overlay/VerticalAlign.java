/*
 * Three vertical placement choices: centre, top or bottom.
 */
package app.overlay;

public enum VerticalAlign {
    CENTER,
    TOP,
    BOTTOM
}
