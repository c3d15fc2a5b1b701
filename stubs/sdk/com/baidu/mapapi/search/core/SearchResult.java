package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's SearchResult (not served as a jar): how a search ended. */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD }

    public ERRORNO error;
}
