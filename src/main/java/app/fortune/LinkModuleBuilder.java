/*
 * Builds a ValueMap shaped like {"mod": id, "links": [{"name": n}, ...]}. setModule and addLink
 * ignore null or empty values, report any exception instead of throwing, and return the builder
 * for chaining. build stores the live links list under "links" and returns the same module map
 * each time, so links added after build still appear in a map already returned.
 */
package app.fortune;

public class LinkModuleBuilder {

    private ValueMap module;

    private BeaconList<ValueMap> links;

    public LinkModuleBuilder() {
        module = new ValueMap();
        links = new BeaconList<ValueMap>();
    }

    /**
     * LinkModuleBuilder のコンストラクタ
     *
     * @param mod タグIDを指定。
     */
    public LinkModuleBuilder(String mod) {
        this();
        setModule(mod);
    }

    /**
     * タグIDの指定
     *
     * @param mod タグIDを指定
     * @return builder自身
     */
    public LinkModuleBuilder setModule(String mod) {
        try {
            if (!SensorUtil.isNonEmpty(mod)) {
                return this;
            }

            // Calling setModule again replaces the earlier id.
            module.put("mod", mod);
        } catch (Throwable t) {
            SensorUtil.reportException("YSSensLinkModuleCreator.setSec", t);
        }

        return this;
    }

    /**
     * リンク情報の指定
     *
     * @param name リンク名
     * @return builder自身
     */
    public LinkModuleBuilder addLink(String name) {
        try {
            if (!SensorUtil.isNonEmpty(name)) {
                return this;
            }
            // Each link is its own one-entry map appended in call order; duplicate names are kept.
            ValueMap link = new ValueMap();
            link.put("name", name);
            links.add(link);
        } catch (Throwable t) {
            SensorUtil.reportException("YSSensLinkModuleCreator.addLinks", t);
        }

        return this;
    }

    /**
     * データの取得
     *
     * @return 設定されたデータのmap
     */
    public ValueMap build() {
        try {
            // The list itself is stored, not a snapshot, so the builder and the returned map share
            // it.
            module.put("links", links);
        } catch (Throwable t) {
            SensorUtil.reportException("YSSensLinkModuleCreator.get", t);
        }

        return module;
    }


}
