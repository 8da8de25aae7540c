/*
 * Replacement of OkGo (com.lzy.okgo) HttpParams, written from this app's callers; only the members
 * the app calls.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Request parameters: text values and files, each kept by key in the order they were put.
 */
public class HttpParams {

    private final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * Puts a text value. By default (or with isReplace[0] true) it replaces the key's values;
     * with false it is added to them. A null key or value is ignored.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace == null || isReplace.length == 0 || isReplace[0]) {
            values.clear();
        }
        values.add(value);
    }

    /**
     * Adds a file under the key (sent as a multipart part named by the key). A null key or file is
     * ignored.
     */
    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(file);
    }

    public LinkedHashMap<String, List<String>> getUrlParams() {
        return urlParamsMap;
    }

    public LinkedHashMap<String, List<File>> getFileParams() {
        return fileParamsMap;
    }
}
