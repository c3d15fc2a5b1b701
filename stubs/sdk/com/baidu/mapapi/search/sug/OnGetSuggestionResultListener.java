package com.baidu.mapapi.search.sug;

/** Stand-in for the Baidu search SDK's suggestion listener (not served as a jar). */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
