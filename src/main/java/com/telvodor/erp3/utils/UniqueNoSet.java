/*
 * Tracks scanned unique codes per goods id, each goods holding its own set, and reports empty or
 * repeated scans as message strings. add is the only path that trims and uppercases codes; the set
 * and append methods store caller sets as given, and contains compares codes as given. Static
 * helpers turn a goods id and a code set into the map shapes other callers use.
 */
package com.telvodor.erp3.utils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class UniqueNoSet implements Serializable {

    private HashMap<Integer, Set<String>> uniqueNoMap = new HashMap<>();

    public UniqueNoSet() {
    }

    public UniqueNoSet(Integer goodsId, String uniqueNo) {
        if (StringUtils.isNotEmpty(uniqueNo)) {
            add(goodsId, uniqueNo);
        }
    }

    /**
     * Returns null on success and a message for an empty code or a repeat. " ab " is stored as
     * "AB", so a later "ab" counts as a repeat.
     */
    public String add(Integer goodsId, String uniqueNo) {
        uniqueNo = StringUtils.trim(uniqueNo);
        if (StringUtils.isEmpty(uniqueNo)) {
            return "唯一码不能这空";
        }
        uniqueNo = uniqueNo.toUpperCase();
        Set<String> uniqueNoSet = uniqueNoMap.get(goodsId);
        if (uniqueNoSet == null) {
            uniqueNoSet = new LinkedHashSet<String>();
            uniqueNoMap.put(goodsId, uniqueNoSet);
        } else if (uniqueNoSet.contains(uniqueNo)) {
            return "重复扫码";
        }
        uniqueNoSet.add(uniqueNo);
        return null;
    }

    /**
     * No trimming or case folding happens here: after add(1, "ab"), contains(1, "ab") is false and
     * contains(1, "AB") is true.
     */
    public boolean contains(Integer goodsId, String uniqueNo) {
        if (!uniqueNoMap.containsKey(goodsId)) {
            return false;
        } else {
            return uniqueNoMap.get(goodsId).contains(uniqueNo);
        }
    }

    public void remove(Integer goodsId) {
        uniqueNoMap.remove(goodsId);
    }


    public HashMap<Integer, Set<String>> getUniqueNoMap() {
        return uniqueNoMap;
    }

    /**
     * Returns null for an unknown goods id. The cast holds for sets made by add, which are
     * LinkedHashSet, but a stored set that is not a HashSet throws ClassCastException.
     */
    public HashSet<String> getUniqueNoSet(Integer goodsId) {
        HashSet<String> uniqueNoSet = (HashSet<String>) uniqueNoMap.get(goodsId);
        return uniqueNoSet;
    }

    /**
     * The union of all goods' codes in a new HashSet, so insertion order is lost.
     */
    public Set<String> getUniqueNoSet() {
        Set<String> uniqueNoSet = new HashSet<>();
        Collection<Set<String>> uniqueNoSetList = uniqueNoMap.values();
        for (Set<String> uniqueSet : uniqueNoSetList) {
            uniqueNoSet.addAll(uniqueSet);
        }
        return uniqueNoSet;
    }

    public void clear() {
        uniqueNoMap.clear();
    }

    public static Map<Integer, Set<String>> asMap(Integer goodsId, Set<String> uniqueNoSet) {
        if (uniqueNoSet == null || uniqueNoSet.isEmpty()) {
            return null;
        }
        Map<Integer, Set<String>> map = new HashMap<>();
        map.put(goodsId, uniqueNoSet);
        return map;
    }

    public static HashSet<String> asSet(String uniqueNo) {
        HashSet<String> uniqueNoSet = new HashSet<>();
        uniqueNoSet.add(uniqueNo);
        return uniqueNoSet;
    }

    /**
     * Stores the caller's set object itself, replacing any previous set for that goods.
     */
    public void setUniqueNoMap(Integer goodsId, Set<String> uniqueNoList) {
        if (uniqueNoMap == null) {
            uniqueNoMap = new HashMap<>();
        }
        uniqueNoMap.put(goodsId, uniqueNoList);
    }

    /**
     * Merges into an existing set; otherwise it keeps the caller's set object itself, so later
     * changes to that set show up here.
     */
    public void appendUniqueNoMap(Integer goodsId, Set<String> uniqueNoList) {
        if (uniqueNoMap == null) {
            uniqueNoMap = new HashMap<>();
        }
        Set<String> uniqueNoSet = uniqueNoMap.get(goodsId);
        if (uniqueNoSet != null) {
            uniqueNoSet.addAll(uniqueNoList);
        } else {
            uniqueNoMap.put(goodsId, uniqueNoList);
        }
    }

    /**
     * Maps each code to goodsId, or returns null for a null or empty set. A Set holds no duplicate
     * codes, so toMap never meets a duplicate key.
     */
    public static Map<String, Integer> toUniqueNoOrderMap(Integer goodsId, Set<String> uniqueNoSet) {
        if (uniqueNoSet == null || uniqueNoSet.isEmpty()) {
            return null;
        }
        return StreamSupport.stream(uniqueNoSet).collect(Collectors.toMap((item) -> item, (item) -> goodsId));
    }
}
