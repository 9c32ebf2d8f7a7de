package com.syritra.pandora;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions and reports each as a Permission (granted, or whether the system
 * would show a rationale). Permissions not yet granted are requested from the system; the answer
 * is reported once the user has given it.
 */
public class PermissionRequester {

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /** One Permission per name. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            Permission permission = state(name);
            if (!permission.granted) {
                missing.add(name);
            }
            result.add(permission);
        }
        if (!missing.isEmpty()) {
            return Observable.create(emitter -> PermissionUtils.requestPermissions(activity, null, () -> {
                for (String name : permissions) {
                    emitter.onNext(state(name));
                }
                emitter.onComplete();
            }, missing.toArray(new String[0])));
        }
        return Observable.fromIterable(result);
    }

    private Permission state(String name) {
        boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
        return new Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
    }

    /** One Permission for all names together: granted only if every one is. */
    public Observable<Permission> request(String... permissions) {
        return requestEach(permissions).toList().map(Permission::new).toObservable();
    }
}
