package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's SuggestionResult (not served as a jar); no caller starts a suggestion search. */
public class SuggestionResult extends SearchResult {
}
