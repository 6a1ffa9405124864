/*
 * Builds readable debug text from nested link structures and shows it as a long toast.
 * formatLinkDetails takes the "linkData" list, groups each entry's links by module name via
 * mergeLinks and collectLinkNames, and gathers the positions of each link. It then prints one line
 * per module and link, with positions collapsed into ranges by formatRanges, followed by the page
 * parameters. Each helper catches its own exceptions and falls back to an empty string or an empty
 * container, so malformed input shortens the text instead of throwing.
 */
package app.fortune;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * run calls Toast.makeText, which on Android needs a thread with a Looper, such as the main
 * thread.
 */
class DebugToast implements Runnable {
    Context context;
    long spaceId;
    String title;
    String message;

    DebugToast(Context context, long spaceId, String title, String message) {
        this.context = context;
        this.spaceId = spaceId;
        this.title = title;
        this.message = message;
    }

    /**
     * Writes one "key = value" line per entry, in HashMap iteration order, which is unspecified. A
     * null map or any failure gives "".
     */
    static String mapToText(HashMap<String, String> map) {
        String text = "";
        if (map != null) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    text += entry.getKey() + " = " + entry.getValue() + "\n";
                }
            } catch (Exception e) {
                text = "";
            }
        }
        return text;
    }
    /**
     * Reads link.params.pos as a string. The result is "" when params is missing or not a
     * ValueMap, or when pos is absent.
     */
    static String getPosition(ValueMap link) {
        String pos = "";
        if (link != null) {
            try {
                Object tmb = link.get("params");
                if (tmb != null && tmb instanceof ValueMap) {
                    pos = (((ValueMap) tmb).get("pos") != null) ? ((ValueMap) tmb).get("pos").toString() : "";
                }
            } catch (Exception e) { }
        }
        return pos;
    }
    // Sorts the positions and collapses consecutive integers into "start..end" ranges
    static String formatRanges(Object positions) {
        String formattedRanges = "";
        if (positions == null || !(positions instanceof List)) {
            return formattedRanges;
        }
        try {
            // The cast is unchecked, so a list holding non-strings fails during the loop and the
            // catch returns "". Sorting is in place on the caller's list and is lexicographic, so
            // ["9","10"] becomes ["10","9"], which is not merged.
            ArrayList<String> posList = (ArrayList<String>) positions;
            Collections.sort(posList);
            String start = "";
            String current = "";
            List<String> mergedList = new ArrayList<>();
            for (String entry: posList) {
                // A non-integer entry closes any open run and is emitted verbatim. For example,
                // ["1","2","3","5","x"] yields "1..3", "5", "x", joined with ',' as "1..3,5,x".
                if (!SensorUtil.isIntegerString(entry)) {
                    if (!start.equals("")) {
                        if (!start.equals(current)) {
                            mergedList.add(start + ".." + current);
                        } else {
                            mergedList.add(start);
                        }
                        start = "";
                        current = "";
                    }
                    mergedList.add(entry);
                } else if (start.equals("")) {
                    start = entry;
                    current = entry;
                } else {
                    try {
                        // A gap closes the current run and starts a new one at entry. A parse
                        // failure skips that entry without touching the run.
                        if (Integer.parseInt(current) + 1 != Integer.parseInt(entry)) {
                            if (!start.equals(current)) {
                                mergedList.add(start + ".." + current);
                            } else {
                                mergedList.add(start);
                            }
                            start = entry;
                        }
                        current = entry;
                    } catch (Exception e) {}
                }
            }
            // Closes the run still open after the last entry.
            if (!start.equals("")) {
                if (!start.equals(current)) {
                    mergedList.add(start + ".." + current);
                } else {
                    mergedList.add(start);
                }
            }
            formattedRanges = SensorUtil.joinWith(mergedList, ',');
        } catch (Exception e) {
        }
        return formattedRanges;
    }
    /**
     * The link-data heading is always written when parsing succeeds, even if no links follow. The
     * page-parameter section appears only when "keys" holds entries, and a null link makes the
     * whole result "".
     */
    static String formatLinkDetails(ValueMap link) {
        String text = "";
        try {
            BeaconList linkData = asJsonList(link.get("linkData"));
            HashMap<String, String> keys = asHashMap(link.get("keys"));
            text = "リンクデータ:\n";
            text += formatLinkList(linkData);
            String tmp = mapToText(keys);
            if (!tmp.equals("")) {
                text += "ページパラメータ:\n";
                text += tmp;
            }
        } catch (Exception e) {
            text = "";
        }
        return text;
    }

    /**
     * Adds one linkData entry to links, a map from module name to a map from link name to a
     * position list. Entries that are not ValueMaps are ignored, and all links of one module share
     * a single inner map.
     */
    static void mergeLinks(Object tmb, ValueMap links) {
        try {
            if (links == null) links = new ValueMap();
            if (tmb == null || !(tmb instanceof ValueMap)) return;
            String modName = extractName(((ValueMap) tmb).get("mod"));
            if (links.get(modName) == null) links.put(modName, new ValueMap());
            collectLinkNames(((ValueMap) tmb).get("links"), (ValueMap) links.get(modName));
        } catch (Exception e) { }
    }
    /**
     * The module may be given either as a plain string or as a map with a "name" field. Anything
     * else gives "".
     */
    static String extractName(Object mod) {
        String name = "";
        try {
            if (mod instanceof String) {
                name = mod.toString();
            } else if (mod instanceof ValueMap) {
                name = (((ValueMap) mod).get("name") != null) ? ((ValueMap) mod).get("name").toString() : "";
            }
        } catch (Exception e) { }
        return name;
    }
    /**
     * Non-empty positions are appended comma-separated, so ("click", "3", "") gives "click, 3". A
     * null position throws inside the try, and the result is then "".
     */
    static String formatMessage(String message, String pos1 , String pos2, HashMap<String, String> pp) {
        try {
            if (!pos1.equals("")) message += ", " + pos1;
            if (!pos2.equals("")) message += ", " + pos2;
            String tmp = mapToText(pp);
            if (!tmp.equals("")) {
                message += "\nページパラメータ:\n";
                message += tmp;
            }
        } catch (Exception e) {
            message = "";
        }
        return message;
    }
    static String getName(ValueMap mod) {
        String name = "";
        if (mod != null) {
            try {
                name = (mod.get("name") != null) ? mod.get("name").toString() : "";
            } catch (Exception e) { }
        }
        return name;
    }
    /**
     * A HashMap argument is returned as the same object, and its value types are not checked.
     * Anything else yields a new empty map.
     */
    static HashMap<String, String> asHashMap(Object mapObj) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (mapObj != null && mapObj instanceof HashMap) map = (HashMap<String, String>) mapObj;
        } catch (Exception e) {
            map = new HashMap<>();
        }
        return map;
    }
    /**
     * Writes "module, link, ranges" per link, or "module, link" when no positions were collected.
     * A module with no named links prints just its name.
     */
    static String formatLinkList(BeaconList linkData) {
        String linkList = "";
        if (linkData != null) {
            try {
                ValueMap links = new ValueMap();
                for (Object tmb: linkData) {
                    mergeLinks(tmb, links);
                }
                for (Map.Entry<String, Object> modEntry: links.entrySet()) {
                    String modName = modEntry.getKey();
                    Object positions = modEntry.getValue();
                    if (positions instanceof ValueMap && ((ValueMap) modEntry.getValue()).size() != 0) {
                        for (Map.Entry<String, Object> linkEntry: ((ValueMap)modEntry.getValue()).entrySet()) {
                            String linkName = linkEntry.getKey();
                            String pos = formatRanges(linkEntry.getValue());
                            if (pos.equals("")) {
                                linkList += modName + ", " + linkName + "\n";
                            } else {
                                linkList += modName + ", " + linkName + ", " + pos + "\n";
                            }
                        }
                    } else {
                        linkList +=  modName + "\n";
                    }
                }
            } catch (Exception e) {
                linkList = "";
            }
        }
        return linkList;
    }
    /**
     * A BeaconList argument is returned as the same object. Anything else gives a new empty list.
     */
    static BeaconList asJsonList(Object jsonList) {
        BeaconList list = new BeaconList();
        try {
            if (jsonList != null && jsonList instanceof BeaconList) list = (BeaconList) jsonList;
        } catch (Exception e) {
            list = new BeaconList();
        }
        return list;
    }
    /**
     * A named link gets a position list on first sight even without a position, so it still gets a
     * line in formatLinkList. Repeated positions are all kept, and links with an empty or missing
     * name are skipped.
     */
    static void collectLinkNames(Object tmb, ValueMap pk) {
        try {
            if (pk == null) pk = new ValueMap();
            if (tmb == null || !(tmb instanceof BeaconList)) return;
            if (((BeaconList)tmb).size() == 0) return;
            for (Object links : (BeaconList) tmb) {
                if (links == null) continue;
                if (links instanceof ValueMap) {
                    String linkName = getName((ValueMap) links);
                    if (!linkName.equals("") && pk.get(linkName) == null) pk.put(linkName, new ArrayList<String>());
                    if (!linkName.equals("")) {
                        String pos = getPosition((ValueMap) links);
                        if (!pos.equals("")) {
                            ((List<String>) pk.get(linkName)).add(pos);
                        }
                    }
                }
            }
        } catch (Exception e) { }
    }
    
    /**
     * A null context makes this a no-op. The text starts with the title, "log", and the space id,
     * followed by the message on the next line.
     */
    @Override
    public void run() {
        if (context != null) {
            String debugMessage = title + "ログ（SpaceID: " + spaceId + "）" + "\n" + message;
            Toast toast = Toast.makeText(context, debugMessage, Toast.LENGTH_LONG);
            toast.show();
        }
    }

}
