package app.fortune;

/**
 * Pairs a value with a success or failure status; a failed result carries a null value.
 */
public final class ApiResult<T> {

    public ApiResult(T value, Status status) {
        this.value = value;
        this.status = status;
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
