// Stand-in server's data: tables of rows (JSON key -> text), seeded from stubs/data.json and
// changed by the calls; see StubServer.
package com.evlafen.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Data {
    public final Map<String, List<Map<String, String>>> tables;

    Data(Map<String, List<Map<String, String>>> tables) {
        this.tables = tables;
    }

    /** Reads the seed file stubs/data.json (from the project folder, or the folder it names). */
    public static Data load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("evlafen.data", "stubs/data.json"))), StandardCharsets.UTF_8);
        return new Data(new Gson().fromJson(json, new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType()));
    }

    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<Map<String, String>> where(String table, String key, String value) {
        return table(table).stream().filter(row -> value.equals(row.get(key))).collect(Collectors.toList());
    }

    /** The first row whose key holds the value, or null. */
    public Map<String, String> find(String table, String key, String value) {
        List<Map<String, String>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row and gives it the next number under the key. */
    public Map<String, String> insert(String table, String key, Map<String, String> row) {
        int next = table(table).stream().mapToInt(r -> Integer.parseInt(r.getOrDefault(key, "0"))).max().orElse(0) + 1;
        row.put(key, String.valueOf(next));
        table(table).add(row);
        return row;
    }

    /** A reply object with one key. */
    public static Map<String, Object> reply(String key, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put(key, value);
        return reply;
    }

    /** A reply of the shape {"Status": ..., "Info": ...} that the app reads after a change. */
    public static Map<String, Object> status(String status, String info) {
        Map<String, Object> reply = reply("Status", status);
        reply.put("Info", info);
        return reply;
    }
}
