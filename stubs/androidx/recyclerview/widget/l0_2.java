package androidx.recyclerview.widget;

/**
 * Library name (stubs/): Material's ViewUtils.RelativePadding under the shrunk name the decompiled
 * insets callback reads: a start, b top, c end, d bottom padding of a view.
 */
public class l0_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public l0_2(int start, int top, int end, int bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}
