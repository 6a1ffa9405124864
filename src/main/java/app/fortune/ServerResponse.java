/*
 * Immutable holder for a server reply's status code, error code, message and headers.
 */
package app.fortune;

import java.util.Map;

public class ServerResponse {

	public final int statusCode;
	
	public final int errorCode;
	
	public final String message;
	
	public final  Map<String, String> headers;
	
	
	public ServerResponse(int statusCode, int errorCode, String message, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.message = message;
		this.headers = headers;
	}
	
	public ServerResponse(int statusCode, String message, Map<String, String> headers) {
		this.statusCode = statusCode;
		// Without an explicit error code, -1 is stored in its place.
		this.errorCode = -1;
		this.message = message;
		this.headers = headers;
	}
	
}
