/*
 * Fixed set of HTTP request methods: GET, POST and DELETE.
 */
package app.fortune;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
