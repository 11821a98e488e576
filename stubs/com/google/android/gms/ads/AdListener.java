// Stand-in for the ad service's AdListener: callbacks that are never fired (no ad ever fills).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
