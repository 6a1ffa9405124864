/*
 * Builds the parameter map for one link module. The map gets its name under "m", an optional
 * parameter object under "ylk", and under "l" a list of links, each stored as a flat string map
 * that includes its "slk" name. Callers set the module and add links, then call build. Each step
 * returns false instead of throwing when input is empty or an error occurs.
 */
package app.fortune;

import java.util.HashMap;
import java.util.Map;

class LinkModuleCreator {
    ParamMap moduleParams = new ParamMap();
    ParamMapList links = new ParamMapList();
    /**
     * Writes the current link list into moduleParams under "l" and returns the same moduleParams
     * instance on every call.
     */
    public ParamMap build() {
        moduleParams.putChecked("l", links);
        return moduleParams;
    }

    /**
     * An empty name stores nothing and returns false. The ylk object is kept as given, not
     * flattened into strings the way link parameters are.
     */
    private boolean setInternalModule(String name, JsonParams ylk) {
        boolean succeeded = false;
        try {
            if (SensorUtil.isNonEmpty(name)) {
                if (ylk != null) {
                    this.moduleParams.put("ylk", ylk);
                }
                this.moduleParams.putChecked("m", name);
                succeeded = true;
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSSensLinkModuleCreatorInternal.setInternalMod", e);
        }
        return succeeded;
    }
    private boolean addInternalLink(String linkName, JsonParams ylk) {
        boolean succeeded = false;
        try {
            if (SensorUtil.isNonEmpty(linkName)) {
                // Copies ylk so the caller's object is left unchanged. "slk" is put last, so it
                // overrides any "slk" key already in ylk.
                JsonParams paramsToUse = new JsonParams();
                if (ylk != null) {
                    paramsToUse.putAll(ylk.getData());
                }
                paramsToUse.put("slk", linkName);
                ParamMap linkParams = new ParamMap();
                linkParams.putAll(toStringMap(paramsToUse));
                this.links.add(linkParams);
                succeeded = true;
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSSensLinkModuleCreatorInternal.addInternalLinks", e);
        }
        return succeeded;
    }

    /**
     * Null values become "" and other values become their toString. A failure partway returns the
     * entries converted so far.
     */
    private HashMap<String, String> toStringMap(JsonParams ylk) {
        HashMap<String, String> newYlk = new HashMap<>();
        try {
            for (Map.Entry<String, Object> entry : ylk.entries()) {
                Object value = entry.getValue();
                newYlk.put(entry.getKey(), (value == null) ? "" : value.toString());
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSSensLinkModuleCreatorInternal.convertPageParamToHashMap", e);
        }
        return newYlk;
    }
    public boolean setModule(String mod) {
        return setInternalModule(mod, null);
    }

    public boolean setModule(String mod, JsonParams pp) {
        return setInternalModule(mod, pp);
    }

    public boolean addLink(String slk, JsonParams ylk) {
        return addInternalLink(slk, ylk);
    }
}
