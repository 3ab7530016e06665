// Stand-in for the Baidu location SDK: the listener that LocationClient calls with each fix; only
// what this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
