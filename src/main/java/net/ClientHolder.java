package net;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient that requests share; a plain one until setClient is called.
 */
public final class ClientHolder {

    private static OkHttpClient client = new OkHttpClient();

    private ClientHolder() {
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static void setClient(OkHttpClient client) {
        ClientHolder.client = client;
    }
}
