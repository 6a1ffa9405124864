package app.fortune;

/**
 * Base of the API responses; each subclass maps its own "entry" payload.
 */
public class BaseResponse {
}
