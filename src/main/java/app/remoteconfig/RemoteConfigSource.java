package app.remoteconfig;

/**
 * Source of the remote settings handed to OfferProvider; RemoteConfigManager is the one the app
 * creates.
 */
public interface RemoteConfigSource {
}
