// Stand-in for cn.jpush.android.service.JCommonService (JPush SDK, not served; decision 7): the
// service the app declares for the push SDK. No push connection is kept, so it only binds.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
