// Replacement of the report bus.
package com.eltator.reportbus;

public interface IGameParam {
    java.util.HashMap<String, String> getGameParams();
}
