// Plain stand-in written for this project for the Play services GoogleApiClient
// (com.google.android.gms.common.api); it is not that SDK. The app only checks and disconnects a
// client it holds; nothing in the app builds one.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    public abstract boolean isConnected();

    public abstract void disconnect();
}
