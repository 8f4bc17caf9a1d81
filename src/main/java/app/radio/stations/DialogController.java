package app.radio.stations;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.fo;

import api.ApiClient;
import connection.ConnectionFailedListener;
import manager.ApiKey;
import manager.ApiManager;
import manager.ClientManager;

/** Loading dialog holder; the second constructor reuses the fields for connection-failure delivery. */
public final class DialogController implements ConnectionFailedListener {
    public Object dialog;
    public final Object activity;
    public boolean dismissed;
    public Object host;
    public Object showTask;
    public final Object dismissTask;

    public DialogController(Activity activity) {
        this.dialog = null;
        this.dismissed = false;
        this.showTask = new DialogTask(this, 0);
        this.dismissTask = new DialogTask(this, 1);
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // This is only valid on instances built with the ApiManager constructor. On others the
        // cast throws ClassCastException.
        ApiManager manager = (ApiManager) this.dismissTask;
        // The result is handed to the manager's handler, so it is delivered on that handler's
        // thread.
        manager.handler.post(new fo(this, connectionResult, 19, false));
    }

    public void deliverConnectionResult(ConnectionResult connectionResult) {
        ApiManager manager = (ApiManager) this.dismissTask;
        ClientManager clientManager = (ClientManager) manager.clientMap.get((ApiKey) this.activity);
        // If no client is registered for this key, the result is dropped.
        if (clientManager != null) {
            clientManager.onConnectionResult(connectionResult);
        }
    }

    public DialogController(ApiManager apiManager, ApiClient apiClient, ApiKey apiKey) {
        this.dismissTask = apiManager;
        this.host = null;
        this.showTask = null;
        this.dismissed = false;
        this.dialog = apiClient;
        this.activity = apiKey;
    }
}
