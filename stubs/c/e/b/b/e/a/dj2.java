// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

import android.os.RemoteException;

import c.e.b.b.c.b_2;

/**
 * The ad service; each call does nothing.
 */
public class dj2 {

    public void f2(ta adapterCreator) throws RemoteException {
    }

    public void U() throws RemoteException {
    }

    public void f7(String appId, b_2<?> callback) throws RemoteException {
    }

    public void N6(fl2 configuration) throws RemoteException {
    }
}
