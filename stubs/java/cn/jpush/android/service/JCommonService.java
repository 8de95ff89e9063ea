// Stand-in for the JPush SDK: the service base class an app extends to host the push connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds no connection here: it only has to exist so the app's subclass can be declared and started.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
