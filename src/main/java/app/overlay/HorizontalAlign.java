/*
 * Three horizontal placement choices: centre, left or right.
 */
package app.overlay;

public enum HorizontalAlign {
    CENTER,
    LEFT,
    RIGHT
}
