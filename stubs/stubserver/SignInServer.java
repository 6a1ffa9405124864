// Stand-in for the login SDK's sign-in server (the YConnect authorization and token endpoints), NOT
// the real one, for tests and local runs. The SDK's hard-coded https hosts *.weltalin.co.jp are sent
// here by jp.co.weltalin.yconnect.core.http.YHttpClient.resolveUrl (system property yconnect.server,
// default http://127.0.0.1:18081).
//
// A JDK HttpServer on 127.0.0.1, port 18081 (system property stub.signin.port overrides).
//   GET  /yconnect/v2/authorization?response_type&client_id&redirect_uri&state&nonce&...
//        signs in the stand-in's user (YID and alias set by signInAs, default "yfortune_user") and
//        answers 302 to {redirect_uri}?code=..&id_token=..&state=.. with the login cookies Y and T
//        (domain .weltalin.co.jp). Missing client_id or redirect_uri: 400.
//   POST /yconnect/v2/token
//        grant_type=authorization_code&code&redirect_uri&client_id: a code is good once, for the
//        client and redirect_uri it was issued to, for 10 minutes ->
//        {"access_token","token_type":"Bearer","expires_in":3600,"refresh_token","id_token"}.
//        grant_type=refresh_token&refresh_token&client_id -> {"access_token","token_type","expires_in"}.
//        Anything else: 400 {"error":"invalid_grant"|"unsupported_grant_type"|"invalid_request"}.
// The id token is an RS256 JWT (key pair made at start) with iss
// https://auth.login.weltalin.co.jp/yconnect/v2, aud [client_id], sub/user_id, alias, nonce
// (echoed), iat, exp (iat + 1 day), c_hash (left half of SHA-256(code), base64url).
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SignInServer {
    public static final int DEFAULT_PORT = 18081;
    static final String ISSUER = "https://auth.login.weltalin.co.jp/yconnect/v2";
    private static final long CODE_SECONDS = 600;
    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long ID_TOKEN_SECONDS = 86400;

    private static SignInServer instance;

    private final HttpServer server;
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private volatile String yid = "yfortune_user";
    private volatile String alias = "yfortune_user";

    /** What a code or refresh token was issued for. */
    private static final class Grant {
        final String clientId;
        final String redirectUri;
        final String nonce;
        final String yid;
        final String alias;
        final long expires;

        Grant(String clientId, String redirectUri, String nonce, String yid, String alias, long expires) {
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.nonce = nonce;
            this.yid = yid;
            this.alias = alias;
            this.expires = expires;
        }
    }

    private SignInServer(int port) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/yconnect/v2/authorization", this::authorization);
        server.createContext("/yconnect/v2/token", this::token);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "SignInServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the stand-in once per process; later calls return the running one. */
    public static synchronized SignInServer start() {
        if (instance == null) {
            try {
                instance = new SignInServer(Integer.getInteger("stub.signin.port", DEFAULT_PORT));
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("SignInServer could not start", e);
            }
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The account the next authorization requests sign in. */
    public void signInAs(String yid, String alias) {
        this.yid = yid;
        this.alias = alias;
    }

    private void authorization(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String clientId = q.get("client_id");
            String redirectUri = q.get("redirect_uri");
            if (isEmpty(clientId) || isEmpty(redirectUri)) {
                json(ex, 400, error("invalid_request", "client_id and redirect_uri are required"));
                return;
            }
            String code = randomString();
            long now = now();
            Grant grant = new Grant(clientId, redirectUri, q.get("nonce"), yid, alias, now + CODE_SECONDS);
            codes.put(code, grant);
            String idToken = idToken(grant, code, now);
            // The stub always puts the code and id token in the query, whatever response_type asks
            // for. Under OpenID Connect, a response_type that includes id_token returns them in
            // the URI fragment by default.
            StringBuilder location = new StringBuilder(redirectUri)
                    .append(redirectUri.contains("?") ? '&' : '?')
                    .append("code=").append(enc(code))
                    .append("&id_token=").append(enc(idToken));
            if (q.get("state") != null) {
                location.append("&state=").append(enc(q.get("state")));
            }
            ex.getResponseHeaders().add("Location", location.toString());
            ex.getResponseHeaders().add("Set-Cookie", "Y=v=1&n=" + randomString() + "&l=" + grant.yid + "; path=/; domain=.weltalin.co.jp");
            ex.getResponseHeaders().add("Set-Cookie", "T=z=" + randomString() + "&a=" + grant.yid + "; path=/; domain=.weltalin.co.jp");
            ex.sendResponseHeaders(302, -1);
        } finally {
            ex.close();
        }
    }

    private void token(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                json(ex, 405, error("invalid_request", "POST only"));
                return;
            }
            Map<String, String> p = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String grantType = p.get("grant_type");
            if ("authorization_code".equals(grantType)) {
                // A code is used up by its first exchange, good or bad.
                Grant grant = p.get("code") == null ? null : codes.remove(p.get("code"));
                if (grant == null || grant.expires < now()
                        || !grant.clientId.equals(p.get("client_id"))
                        || !grant.redirectUri.equals(p.get("redirect_uri"))) {
                    json(ex, 400, error("invalid_grant", "The authorization code is invalid or expired."));
                    return;
                }
                String refreshToken = randomString();
                refreshTokens.put(refreshToken, grant);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("access_token", randomString());
                body.put("token_type", "Bearer");
                body.put("expires_in", ACCESS_TOKEN_SECONDS);
                body.put("refresh_token", refreshToken);
                body.put("id_token", idToken(grant, null, now()));
                json(ex, 200, body);
            } else if ("refresh_token".equals(grantType)) {
                Grant grant = p.get("refresh_token") == null ? null : refreshTokens.get(p.get("refresh_token"));
                if (grant == null || !grant.clientId.equals(p.get("client_id"))) {
                    json(ex, 400, error("invalid_grant", "The refresh token is invalid."));
                    return;
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("access_token", randomString());
                body.put("token_type", "Bearer");
                body.put("expires_in", ACCESS_TOKEN_SECONDS);
                json(ex, 200, body);
            } else {
                json(ex, 400, error("unsupported_grant_type", "grant_type " + grantType + " is not supported."));
            }
        } finally {
            ex.close();
        }
    }

    private String idToken(Grant grant, String code, long iat) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("typ", "JWT");
        header.put("alg", "RS256");
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", ISSUER);
        claims.put("sub", grant.yid);
        claims.put("user_id", grant.yid);
        claims.put("aud", Arrays.asList(grant.clientId));
        claims.put("alias", grant.alias);
        if (grant.nonce != null) {
            claims.put("nonce", grant.nonce);
        }
        claims.put("iat", iat);
        claims.put("exp", iat + ID_TOKEN_SECONDS);
        if (code != null) {
            claims.put("c_hash", halfHash(code));
        }
        String signingInput = b64(gson.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + b64(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
            return signingInput + "." + b64(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String halfHash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            return b64(Arrays.copyOf(digest, digest.length / 2));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String randomString() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return b64(bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> error(String error, String description) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        return body;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.getResponseHeaders().add("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
