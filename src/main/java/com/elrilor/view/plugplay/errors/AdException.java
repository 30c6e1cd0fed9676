package com.elrilor.view.plugplay.errors;

/**
 * An ad failure: its type names the kind of failure, its message the details.
 */
public class AdException extends Exception {

    public AdException(String type, String message) {
        // The message reads "type: message", so callers can match the type as a prefix, as the
        // tests do with startsWith.
        super(type + ": " + message);
    }
}
