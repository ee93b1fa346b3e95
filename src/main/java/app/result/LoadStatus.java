/*
 * Enumerates three load outcomes: no error, a generic error, or no data.
 */
package app.result;

public enum LoadStatus {
    NO_ERROR,
    GENERIC_ERROR,
    NO_DATA
}
