package lib.http.core.callback;

import lib.http.core.model.Response;

/**
 * Stands in for lib.http.core's callback (not served by any registry): gets a successful reply.
 */
public abstract class ResponseCallback {
    public abstract void onSuccess(Response<String> response);
}
