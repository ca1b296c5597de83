package permission;

/**
 * Result callback that reports only success or failure, with no data attached.
 */
public interface RequestCallback {
    void onFailure();

    void onSuccess();
}
