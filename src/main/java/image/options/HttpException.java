/*
 * Signals a failed HTTP request as an IOException; it stores the status code and appends it to the
 * message.
 */
package image.options;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1;
    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, (Throwable) null);
    }

    public HttpException(String message, int statusCode, Throwable cause) {
        // For example, new HttpException(404) has the message "Http request failed, status code:
        // 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }

}
