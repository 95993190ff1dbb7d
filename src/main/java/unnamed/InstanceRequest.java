/*
 * Listens for connection outcomes and forwards each one by posting a PostedTask to the owner's
 * handler, so the work runs on that handler's looper. dispatchToInstance looks up the
 * ManagedConnection registered under this request's API key handle in the owner's connections map.
 */
package unnamed;

import java.util.Set;

public final class InstanceRequest implements BackEventListener {
    public boolean attached;
    public final ApiClient client;
    public Set key;
    public AccountAccessor accountAccessor;
    public final ApiKeyHandle apiKey;
    public final ConnectionManager owner;

    public InstanceRequest(ConnectionManager connectionManager, ApiClient apiClient, ApiKeyHandle apiKeyHandle) {
        this.owner = connectionManager;
        this.accountAccessor = null;
        this.key = null;
        this.attached = false;
        this.client = apiClient;
        this.apiKey = apiKeyHandle;
    }

    /**
     * Looks up the connection by the API key handle. If none is registered, the outcome is
     * dropped.
     */
    public final void dispatchToInstance(ConnectionOutcome outcome) {
        ManagedConnection connection = (ManagedConnection) this.owner.connections.get(this.apiKey);
        if (connection != null) {
            connection.deliverResult(outcome);
        }
    }

    @Override
    public final void accept(ConnectionOutcome outcome) {
        // Posting instead of dispatching here means accept does no lookup itself, and the outcome
        // is handled only once the handler's queue reaches the task.
        this.owner.handler.post(new PostedTask(this, outcome, 4, false));
    }
}
