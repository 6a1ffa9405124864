package app.fortune;

import retrofit2.Response;

/**
 * Pairs a value with a success or failure status; a failed result carries a null value.
 */
public final class ApiResult<T> {

    public ApiResult(T value, Status status) {
        this.value = value;
        this.status = status;
    }

    /**
     * A completed call: its body on an HTTP success status (null when empty), else a failure.
     */
    public static <T> ApiResult<T> of(Response<T> response) {
        if (!response.isSuccessful()) {
            return new ApiResult<T>(null, Status.FAILURE);
        }
        return new ApiResult<T>(response.body(), Status.SUCCESS);
    }

    /**
     * Anything other than SUCCESS, including a null status, counts as failure.
     */
    public boolean isSuccess() {
        return Status.SUCCESS.equals(status);
    }

    public T getValue() {
        return value;
    }

    private final T value;
    private final Status status;

    public enum Status {
        SUCCESS,
        FAILURE,
    }
}
