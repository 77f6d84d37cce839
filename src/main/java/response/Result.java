package response;

import json.JsonObject;

/**
 * The server's answer to one request: {"type":"Result","code":int,"message":string,"data":any}.
 * A missing code reads as 0, or as 999 when "result" is "Error".
 */
public final class Result {

    public final int code;
    public final String message;
    public final Object data;

    public Result(JsonObject json) {
        Object value = json.map.get("code");
        if (value instanceof Number)
            code = ((Number) value).intValue();
        else
            code = "Error".equals(json.map.get("result")) ? 999 : 0;
        value = json.map.get("message");
        message = value == null ? "" : value.toString();
        data = json.map.get("data");
    }

    public String getMessage() {
        return message;
    }
}
