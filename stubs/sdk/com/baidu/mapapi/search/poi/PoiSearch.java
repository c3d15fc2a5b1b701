package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (not served as a jar). It answers from places.txt
 * beside this class (uid, name, address, city, latitude, longitude; tab-separated): a place matches
 * when its name or address holds the keyword. In-city search keeps the places of the city, and
 * when the city has none but other cities do, answers AMBIGUOUS_KEYWORD with those cities; nearby
 * search keeps the places within 2 km, nearest first. Results come in pages of 10, on the main
 * thread, to the listener.
 */
public class PoiSearch {
    private static final int PAGE_CAPACITY = 10;
    private static final double NEARBY_RADIUS_METRES = 2000;
    private static List<PoiInfo> places;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Results still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> inCity = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (PoiInfo place : matching(option.keyword)) {
            if (place.city.replace("市", "").equals(option.city.replace("市", ""))) {
                inCity.add(place);
            } else {
                otherCities.add(place.city);
            }
        }
        PoiResult result = new PoiResult();
        if (inCity.isEmpty() && !otherCities.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            for (String city : otherCities) {
                CityInfo info = new CityInfo();
                info.city = city;
                result.suggestCities.add(info);
            }
        } else {
            page(result, inCity, option.pageNum);
        }
        deliver(result);
    }

    public void searchNearby(final PoiNearbySearchOption option) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : matching(option.keyword)) {
            if (metres(place.location, option.location) <= NEARBY_RADIUS_METRES) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(metres(a.location, option.location), metres(b.location, option.location));
            }
        });
        PoiResult result = new PoiResult();
        page(result, near, 0);
        deliver(result);
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo place : places()) {
            if (place.uid.equals(option.uid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.location = place.location;
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
    }

    private void deliver(final PoiResult result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    private static void page(PoiResult result, List<PoiInfo> found, int pageNum) {
        int from = pageNum * PAGE_CAPACITY;
        if (from < found.size()) {
            result.pois.addAll(found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY)));
        }
        result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
    }

    private static List<PoiInfo> matching(String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (place.name.contains(keyword) || place.address.contains(keyword)) {
                found.add(place);
            }
        }
        return found;
    }

    /** Great-circle distance. */
    private static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<PoiInfo> places() {
        if (places == null) {
            List<PoiInfo> read = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    PoiInfo place = new PoiInfo();
                    place.uid = f[0];
                    place.name = f[1];
                    place.address = f[2];
                    place.city = f[3];
                    place.location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
                    read.add(place);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt", e);
            }
            places = read;
        }
        return places;
    }
}
