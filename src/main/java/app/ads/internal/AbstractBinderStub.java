/*
 * Abstract base for overlay-creator binder stubs, built with a null descriptor.
 */
package app.ads.internal;

public abstract class AbstractBinderStub extends BinderStubBase implements AdOverlayCreatorApi {
  public static final int MARKER;

  static {
    MARKER = 0;
  }

  protected AbstractBinderStub() {
    super(null);
  }
}
