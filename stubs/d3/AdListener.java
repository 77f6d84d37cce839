package d3;

/**
 * Stand-in (stubs/) for Google Mobile Ads, which is not served here: AdListener under its shrunk
 * member names: a clicked, b closed, c failed to load, e loaded, f opened.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c(i_2 error) {
    }

    public void e() {
    }

    public void f() {
    }
}
