/*
 * Runs when Firebase refreshes this app instance's registration token; it builds a Utils for this
 * service and then asks Firebase for the current token.
 */
package com.ixnovex.com.FCM_Services;

import com.ixnovex.com.Util.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    Utils utils;
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        utils = new Utils(MyFirebaseInstanceIDService.this);
        FirebaseInstanceId.getInstance().getToken();
    }
}
