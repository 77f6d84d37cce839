// Stub: Glide's BaseRequestOptions under the name request.RequestOptions, as the style carousel's
// inlined into(ImageView) uses it: isSet(fields, flag) and the isScaleOnlyOrNoTransform flag.
package request;

public class RequestOptions implements Cloneable {
    public boolean isScaleOnlyOrNoTransform;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    @Override
    public RequestOptions clone() {
        try {
            return (RequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
