package json;

/**
 * Thrown when a JSON text cannot be parsed or a key is missing or has the wrong type.
 */
public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
