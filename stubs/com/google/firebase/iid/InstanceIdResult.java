// Stand-in for Firebase Instance ID's result (Firebase IID is not served by Maven Central): the id
// of this app installation and its token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
