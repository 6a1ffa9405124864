package app.fortune;

/**
 * The one setting for the hosts the analytics beacons and the push API go to. The maker's hosts
 * can't be reached; both point at the stand-ins of stubs/stubserver on 127.0.0.1 (BeaconServer,
 * PushServer), on the port each stand-in reads from the same system property.
 */
public final class ServiceEndpoints {

    /**
     * Base URL of the analytics beacons: page views (GET /pv), event batches (POST /sens) and the
     * install referrer signal.
     */
    static final String ANALYTICS = "http://127.0.0.1:" + Integer.getInteger("stub.beacon.port", 18083);

    /** Base URL of the push subscription API, in front of its /push/v1/... paths. */
    static final String PUSH = "http://127.0.0.1:" + Integer.getInteger("stub.push.port", 18082);

    /** A beacon URL of the maker's ("https://" + host + path) on the analytics base URL. */
    public static String analytics(String url) {
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? ANALYTICS : ANALYTICS + url.substring(path);
    }

    /** The push client's URL ("https://" + its host + path) on the push base URL. */
    static String push(String url) {
        // Same path rule as analytics, on the push base URL.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? PUSH : PUSH + url.substring(path);
    }

    private ServiceEndpoints() {
    }
}
