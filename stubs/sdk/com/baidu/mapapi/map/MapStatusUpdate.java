package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's MapStatusUpdate (not served as a jar): a status to move to. */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
