package network;

/**
 * A request that brought no usable answer: no connection, a broken call or an HTTP error status.
 */
public class RequestException extends Exception {

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
