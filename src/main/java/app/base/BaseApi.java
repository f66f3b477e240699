package app.base;

/**
 * Base of the remote API classes.
 */
public class BaseApi {
}
