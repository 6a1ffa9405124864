/*
 * HTTP request whose method is DELETE but which extends the entity-enclosing base class, so a body
 * can be attached.
 */
package app.fortune;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class DeleteRequest extends HttpEntityEnclosingRequestBase {

    public DeleteRequest() {
        super();
    }

    public DeleteRequest(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }

}
