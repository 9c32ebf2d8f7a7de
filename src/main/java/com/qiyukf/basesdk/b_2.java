/*
 * Contract of six no-argument members, one of which returns ServerAddresses.
 */
package com.qiyukf.basesdk;

import com.qiyukf.basesdk.sdk.ServerAddresses;

public interface b_2 {

    String a();

    int b();

    ServerAddresses c();

    String d();

    String e();

    void f();

}
