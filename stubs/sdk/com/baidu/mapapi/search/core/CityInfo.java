package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's CityInfo (not served as a jar): a city that has results. */
public class CityInfo {
    public String city;
}
