// Replacement of the report bus.
package com.eltator.reportbus.async.observer;

public interface IReportObserver {
    void onDataArrived(String s);
    void onHeartArrived(String s);
}
