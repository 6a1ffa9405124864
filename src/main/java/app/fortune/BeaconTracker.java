/*
 * Builds view and click beacons for one space id and passes them to the shared YSmartSensor
 * sender. sendEvent and sendLinkData check nested link data in parseLinkData, which numbers each
 * link per module through registerLink. sendLinkBeacon then turns that data into module objects
 * for logView. sendClick numbers its single link the same way, and sendBeacon forwards it to
 * logClick. Keys failing DeviceInfo.checkReservedKey are dropped first, and every beacon carries
 * the random session id made once in init. Nothing is sent while the space id is below 1.
 */
package app.fortune;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

@SuppressWarnings("deprecation")
class BeaconTracker {

    @SuppressLint("unused") private DeprecatedMarker listener = null;
    private String callingPackage = "",
            fromPackage = "";
    private String trackingKey,
            sessionId;
    private Context context;
    private YSmartSensor sender;
    private SensorEngine settings;
    private long spaceId;
    private HashMap<String, String> defaultParams = new HashMap<String, String>();
    /**
     * Maps each module name to its distinct (link name, position) pairs in first-seen order. A
     * pair's index plus one is its number _p.
     */
    private HashMap<String, ArrayList<LinkKey>> linkIndex = new HashMap<String, ArrayList<LinkKey>>();
    private HashSet<LinkKey> seenLinkKeys = new HashSet<LinkKey>();
    /**
     * seed array 用
     */
    class LinkKey {
        public LinkKey() {
        }

        public LinkKey(String tag, String name, String position) {
            this();

            this.tag = tag;
            this.name = name;
            this.position = position;
        }

        /**
         * Two keys match when each of tag, name and position is either null on both sides or an
         * equal string. This is what lets ArrayList.contains and indexOf in registerLink find an
         * earlier pair.
         */
        @Override
        public boolean equals (Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            LinkKey that = (LinkKey) o;

            if ((this.tag == null && that.tag != null) ||
                    (this.name == null && that.name != null) ||
                    (this.position == null && that.position != null) ||
                    (that.tag == null && this.tag != null) ||
                    (that.name == null && this.name != null) ||
                    (that.position == null && this.position != null)) {
                return false;
            }

            if ((this.tag != null && that.tag != null && !this.tag.equals(that.tag))
                    ||
                    (this.name != null && that.name != null && !this.name.equals(that.name))
                    ||
                    (this.position != null && that.position != null && !this.position.equals(that.position))) {
                return false;
            }

            return true;
        }

        /**
         * Hashes the concatenation of the three fields, so keys equal under equals share a hash. A
         * null field takes part as the text "null".
         */
        @Override
        public int hashCode() {
            int hashResult = 0;
            String str = this.tag + this.name + this.position;
            hashResult = str.hashCode();

            return hashResult;
        }

        public String tag = "";
        public String name = "";
        public String position = "";
    }

    /**
     * Without a context or space id the tracker still gets a session id and starts the sender.
     * Every send then logs an error and returns, because spaceId stays 0.
     */
    public BeaconTracker() {
        this.init(null, "", "");
    }

    public BeaconTracker(Context context, String trackingKey) {
        this.init(context, trackingKey, "");
    }

    public BeaconTracker(Context context, String trackingKey, String spaceId) {
        this.init(context, trackingKey, spaceId);
    }

    private Context getContext() {
        return context;
    }

    /**
     * ページビューを記録する（その他のイベント）
     *
     * @param name     画面のイベント名
     * @param valueMap "keys" と "linkData" を持つマップ
     */
    @SuppressWarnings("unused")
    public void sendEvent(String name, ValueMap valueMap) {
        if (this.settings.isLogReport()) {
            postEvent("View", DebugToast.formatLinkDetails(valueMap));
        }

        Object keysObject = null;
        ValueMap keys = new ValueMap();

        if (valueMap == null) {
            valueMap = new ValueMap();
        }
        // Only a ValueMap under "keys" is used, and anything else leaves keys empty. Entries
        // failing the reserved-key check are removed from the caller's own map.
        if ((keysObject = valueMap.get("keys")) instanceof ValueMap) {
            keys = (ValueMap) keysObject;

            //checkReservedKey を満たさないキーを削除
            for (Iterator<String> ite = keys.keySet().iterator(); ite.hasNext(); ) {
                String aKey = ite.next();
                if (!DeviceInfo.checkReservedKey(aKey)) {
                    ite.remove();
                }
            }
        }

        // parseLinkData returns null when linkData is missing or not a BeaconList, and
        // sendLinkBeacon then sends an empty link list.
        sendLinkBeacon(name, keys, parseLinkData(valueMap.get("linkData")));
    }

    /**
     * タグ名のリンクデータを記録
     */
    @SuppressWarnings("unused")
    public void sendClick(String tag, String name, String position, String dpm, HashMap<String, String> params) {
        // A null name or position aborts the click with a logged error. A null dpm becomes an
        // empty string so it can still form part of the link key.
        if (name == null) {
            SensorUtil.logError("SmartSensorError: Please check sec.");

            return;
        }

        if (position == null) {
            SensorUtil.logError("SmartSensorError: Please check slk.");

            return;
        }

        if (dpm == null) {
            dpm = "";
        }

        //checkReservedKey を満たさないキーをパラメータマップから削除
        if (params != null) {
            // The removal edits the caller's params map in place.
            for (Iterator<String> ite = params.keySet().iterator(); ite.hasNext(); ) {
                String key = ite.next();
                if (!DeviceInfo.checkReservedKey(key)) {
                    ite.remove();
                }
            }
        }

        HashMap<String, String> iParams = new HashMap<String, String>();
        iParams.put("sec", name);
        iParams.put("slk", position);
        iParams.put("pos", dpm);
        // _p is the link's 1-based number within module name, drawn from the same table as view
        // links. A click and a view with the same name, position and dpm therefore get the same
        // value.
        iParams.put("_p", String.valueOf(registerLink(name, position, dpm)));

        if (this.settings.isLogReport()) {
            postEvent("Click", DebugToast.formatMessage(name, position, dpm, params));
        }

        sendBeacon(params, iParams);

    }


    /**
     * ビューのリンクデータの記録
     *
     * @param name   タグ名
     * @param params リンクに付与するデータ
     */
    @SuppressWarnings("unused")
    public void sendLinkData(String name, BeaconList linkData, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // Null values become empty strings, and the result is wrapped under "keys" next to
        // "linkData", the shape sendEvent expects.
        Set<Map.Entry<String, String>> paramSet = params.entrySet();
        ValueMap paramMap = new ValueMap();
        for (Iterator<Map.Entry<String, String>> iter = paramSet.iterator(); iter.hasNext(); ) {
            Map.Entry<String, String> one = iter.next();
            paramMap.put(one.getKey(), one.getValue() == null ? "" : one.getValue());
        }

        ValueMap linkMap = new ValueMap();
        linkMap.put("linkData", linkData);
        linkMap.put("keys", paramMap);

        this.sendEvent(name, linkMap);
    }

    /**
     * Returns the 1-based position of (slk, pos) in the list for module mod, appending the pair
     * when it is new. The tag is always empty, so it never tells keys apart. Example: for module
     * "top", ("a","") gives 1, ("b","") gives 2, and ("a","") again gives 1. Synchronized because
     * the click and view paths share linkIndex.
     */
    private int registerLink(String mod, String slk, String pos) {
        synchronized (this) {
            int pma = 0;
            ArrayList<LinkKey> seeds;

            seeds = this.linkIndex.get(mod);

            LinkKey key = new LinkKey("", slk, pos);

            //モジュールのリンク一覧がなければ作成
            if (seeds == null) {
                seeds = new ArrayList<LinkKey>();
            }

            if (!seeds.contains(key)) {
                pma = seeds.size();
                seeds.add(key);
                // The put matters only for a newly created list; for an existing one it stores the
                // same reference again.
                this.linkIndex.put(mod, seeds);

                pma++;
            } else {
                pma = seeds.indexOf(key) + 1;
            }

            return pma;
        }
    }

    /**
     * An Activity's calling package is read before the switch to the application context, so only
     * the application context is stored.
     */
    private void init(Context context, String trackingKey, String spaceId) {
        if (context != null) {
            if (context instanceof Activity) {
                this.callingPackage = ((Activity) context).getCallingPackage();
            }
            context = context.getApplicationContext();

        }

        if (context != null) {
            this.setContext(context);
        }

        if (!YSmartSensor.isEmpty(trackingKey)) {
            this.setTrackingKey(trackingKey);
        }

        if (!YSmartSensor.isEmpty(spaceId)) {
            this.setSpaceId(spaceId);
        }

        // The session id stays fixed for this tracker's life and is sent as A_sid with every
        // beacon.
        this.generateSessionId();

        this.sender = YSmartSensor.getInstance();
        this.settings = SensorEngine.getInstance();
        // Starts the shared sender with the application context if it is not already started.
        if (!(this.sender.isStarted() || this.sender.start(this.getContext(), null))) {
            return;
        }
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    @SuppressWarnings("unused")
    private String getSessionId() {
        return this.sessionId;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Produces 24 characters from a 62-character alphabet: six random non-negative ints each give
     * four base-62 digits, least significant first. Example: n = 125 gives 125 % 62 = 1 ('b'),
     * then 2 % 62 = 2 ('c'), then 0 and 0 ('a','a'), so "bcaa". On any exception the current epoch
     * milliseconds are used instead.
     */
    private void generateSessionId() {
        String sessionId = "";

        try {
            // The seed combines the monotonic nanosecond clock with the wall clock.
            long nano = System.nanoTime() * System.currentTimeMillis() % Long.MAX_VALUE;
            Random r = new Random();
            r.setSeed(nano);
            int mod = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length();

            for (int i = 0; i < 24 / 4; i++) {
                int n = r.nextInt(Integer.MAX_VALUE);

                for (int j = 0; j < 4; j++) {
                    int mod62 = n % mod;
                    n = n / mod;
                    sessionId += "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(mod62);
                }
            }
        } catch (Exception ex) {
            SensorUtil.reportException("YSSensBeaconerImple.genAsid", ex);
            sessionId = String.valueOf(System.currentTimeMillis());
        }

        this.setSessionId(sessionId);
    }

    /**
     * The text is parsed as a decimal long. An empty value leaves spaceId unchanged, which is 0
     * for a new tracker.
     */
    private void setSpaceId(String spaceId) {
        if (!YSmartSensor.isEmpty(spaceId)) {
            this.spaceId = Long.parseLong(spaceId);
        } else {
            SensorUtil.logError("SpaceID is empty.");
        }
    }

    private long getSpaceId() {
        return this.spaceId;
    }

    /**
     * The toast runnable is posted to the main thread's looper rather than run on the caller's
     * thread.
     */
    private void postEvent(String type, String message) {
        if (this.settings.isStarted()) {
            if (this.settings.isLogReport()) {
                Runnable toast = new DebugToast(this.context, this.spaceId, type, message);
                new Handler(Looper.getMainLooper()).post(toast);
            }
        }
    }

    private void sendLinkBeacon(String name, ValueMap params, BeaconList linkData) {
        // A space id below 1 means none was set, so nothing is sent.
        long trimSpaceId = this.getSpaceId();
        if (trimSpaceId < 1) {
            SensorUtil.logError("SpaceID is empty. Beacon was not send.");
            return;
        }

        if (linkData == null) {
            linkData = new BeaconList();
        }

        // Values are copied as strings, with null becoming empty. A_sid is put afterwards, so it
        // replaces any caller key of that name.
        JsonParams newParams = new JsonParams();
        //ValueMap の値を JsonParams に設定
        Set<Map.Entry<String, Object>> valueSet = params.entrySet();
        for (Iterator<Map.Entry<String, Object>> iter = valueSet.iterator(); iter.hasNext(); ) {
            Map.Entry<String, Object> o = iter.next();
            newParams.putValue(o.getKey(), o.getValue() == null ? "" : o.getValue().toString());
        }

        newParams.put("A_sid", getSessionId());

        ParamMapList list = new ParamMapList();

        for (Iterator<Object> ite = linkData.iterator(); ite.hasNext(); ) {
            Object entry = ite.next();
            ValueMap map;
            if (entry instanceof ValueMap) {
                map = (ValueMap) entry;
            } else {
                // Entries that are not maps are skipped, and so are entries whose mod is neither a
                // String nor a ValueMap. A ValueMap mod without a String name still yields a
                // module, just with no name set.
                continue;
            }
            LinkModuleCreator nm = new LinkModuleCreator();
            Object mod = map.get("mod");

            if (mod instanceof String) {
                nm.setModule((String) mod);
            } else if (mod instanceof ValueMap) {
                ValueMap valueMap = (ValueMap) mod;
                Object modName = valueMap.get("name");

                if (modName instanceof String) {
                    Object modParam = valueMap.get("params");

                    if (modParam instanceof ValueMap) {
                        JsonParams newModParam = new JsonParams();
                        Set<Map.Entry<String, Object>> valueModParam = ((ValueMap) modParam).entrySet();
                        for (Iterator<Map.Entry<String, Object>> modParamIter = valueModParam.iterator(); modParamIter.hasNext(); ) {
                            Map.Entry<String, Object> o = modParamIter.next();
                            newModParam.put(o.getKey(), o.getValue());
                        }

                        nm.setModule((String) modName, newModParam);
                    } else {
                        nm.setModule((String) modName);
                    }
                }

            } else {
                continue;
            }

            // A link may be a plain name or a map with a String name and optional params; other
            // shapes are ignored. By this point each link's params already hold the _p added by
            // parseLinkData.
            Object linksObj = map.get("links");
            if (linksObj instanceof BeaconList) {
                BeaconList links = (BeaconList) linksObj;
                for (Iterator<Object> linkIte = links.iterator(); linkIte.hasNext(); ) {
                    Object linkObj = linkIte.next();
                    if (linkObj instanceof String) {
                        nm.addLink((String) linkObj, null);
                    } else if (linkObj instanceof ValueMap) {
                        ValueMap linkValueMap = (ValueMap) linkObj;
                        Object linkName = linkValueMap.get("name");
                        if (linkName instanceof String) {
                            Object linkParam = linkValueMap.get("params");

                            if (linkParam instanceof ValueMap) {
                                JsonParams newLinkParam = new JsonParams();
                                Set<Map.Entry<String, Object>> valueSet2 = ((ValueMap) linkParam).entrySet();
                                for (Iterator<Map.Entry<String, Object>> iter2 = valueSet2.iterator(); iter2.hasNext(); ) {
                                    Map.Entry<String, Object> o = iter2.next();
                                    newLinkParam.put(o.getKey(), o.getValue());
                                }

                                nm.addLink((String) linkName, newLinkParam);
                            } else {
                                nm.addLink((String) linkName, null);
                            }
                        }
                    }
                }
            }

            list.add(nm.build());

        }

        // All modules go out together as one view beacon under name.
        this.sender.logView(name, trimSpaceId, newParams, list);
    }

    /**
     * linkDataのパラメータ生成とフォーマットチェック
     */
    private BeaconList parseLinkData(Object data) {
        // Checks each slot, logging and skipping those without a usable mod name or with a missing
        // or empty links list. Returns null only when data itself is not a BeaconList; if every
        // slot fails, the result is an empty list.
        BeaconList ret = new BeaconList();
        if (data instanceof BeaconList) {
            BeaconList slots = (BeaconList) data;
            for (Iterator<Object> slotsIte = slots.iterator(); slotsIte.hasNext(); ) {
                Object slotsElem = slotsIte.next();
                if (slotsElem instanceof ValueMap) {
                    ValueMap slot = (ValueMap) slotsElem;

                    Object modObj = slot.get("mod");

                    //modがない場合
                    if (modObj == null) {
                        SensorUtil.logError("SmartSensorError: Please check mod key's value.");
                        continue;
                    }

                    String mod = "";
                    if (modObj instanceof String) {
                        mod = (String) modObj;
                    } else if (modObj instanceof ValueMap) {
                        Object mod_name = ((ValueMap) modObj).get("name");
                        if (mod_name instanceof String) {
                            mod = (String) mod_name;
                        }
                    }

                    if (mod.equals("")) {
                        SensorUtil.logError("SmartSensorError: Please check mod key's format.");
                        continue;
                    }

                    BeaconList links = new BeaconList();

                    Object linksObject = slot.get("links");
                    if (!(linksObject instanceof BeaconList)) {
                        SensorUtil.logError("SmartSensorError: Please input \"links\" key.");
                        continue;
                    }

                    BeaconList ymLinks = (BeaconList) linksObject;
                    if (ymLinks.size() <= 0) {
                        SensorUtil.logError("SmartSensorError: Please check links key's value.");

                        continue;
                    }

                    String name = "", dpm = "";

                    for (Iterator<Object> ymLinksIte = ymLinks.iterator(); ymLinksIte.hasNext(); ) {
                        Object ymLink = ymLinksIte.next();
                        // dpm is reset for each link so one link's position does not carry into
                        // the next. name is not reset, but every path either sets it or skips the
                        // link.
                        dpm = "";
                        ValueMap linkParam = new ValueMap();
                        ValueMap linkParamFinal = new ValueMap();

                        if (ymLink instanceof String) {
                            //文字列の場合のリンクの処理
                            name = (String) ymLink;
                            linkParamFinal.put("name", name);
                        } else if (ymLink instanceof ValueMap) {
                            //連想配列の場合のリンクの処理
                            linkParamFinal = (ValueMap) ymLink;
                            Object linkName = linkParamFinal.get("name");

                            if (linkName instanceof String) {
                                name = (String) linkName;
                            } else {
                                SensorUtil.logError("SmartSensorError: Please input link name with \"name\" key.");
                                continue;
                            }

                            Object linkParamObj = linkParamFinal.get("params");
                            if (linkParamObj instanceof ValueMap) {
                                linkParam = (ValueMap) ((ValueMap) linkParamObj).clone();

                                Object linkDpm = linkParam.get("pos");
                                if (linkDpm instanceof String) {
                                    dpm = (String) linkDpm;
                                } else if (linkDpm != null) {
                                    dpm = linkDpm.toString();
                                }
                            }
                        }

                        // The link's "pos" parameter, as a string, forms the key together with the
                        // module and the link name.
                        int pma = this.registerLink(mod, name, dpm);

                        linkParam.put("_p", String.valueOf(pma));

                        linkParamFinal.put("params", linkParam);
                        links.add(linkParamFinal);
                    }

                    // A slot whose links were all rejected adds nothing. The original mod value,
                    // String or map, is kept as given.
                    if (links.size() > 0) {
                        ValueMap modAndLinks = new ValueMap();
                        modAndLinks.put("mod", modObj);
                        modAndLinks.put("links", links);

                        ret.add(modAndLinks);
                    }
                } else {
                    SensorUtil.logError("SmartSensorError: Please check linkData's element.");
                }
            }
        } else {
            SensorUtil.logError("SmartSensorError: Please check linkData.");
            return null;
        }

        return ret;
    }

    /**
     * Click parameters are copied with A_sid added last. The identifiers come from sec, slk and
     * _p, and pos is added only when it is non-empty.
     */
    private void sendBeacon(HashMap<String, String> params, HashMap<String, String> ishParams) {
        long trimSpaceId = this.getSpaceId();
        if (trimSpaceId < 1) {
            SensorUtil.logError("SpaceID is empty. Beacon was not send.");
            return;
        }

        JsonParams newParams = new JsonParams();
        if (params != null) {
            newParams.putAll(params);
        }
        newParams.put("A_sid", getSessionId());

        EventParams eParams = new EventParams();
        eParams.putIdentifiers(ishParams.get("sec"), ishParams.get("slk"), ishParams.get("_p"));
        if (ishParams.get("pos") != null && !"".equals(ishParams.get("pos"))) {
            eParams.putValue("pos", ishParams.get("pos"));
        }
        this.sender.logClick(trimSpaceId, newParams, eParams);
    }
}
