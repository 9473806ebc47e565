package com.quanolor.v2.model;

/**
 * One button of an options list: the message it shows and the action it reports when tapped.
 */
public class Options {

    private final Enum id;
    private final String message;

    public Options(Enum id, String message) {
        this.id = id;
        this.message = message;
    }

    public Enum getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
