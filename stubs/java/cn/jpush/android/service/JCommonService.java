// Stand-in for the JPush push SDK: the service the app's push service extends; a plain Service
// that cannot be bound. Only what this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
