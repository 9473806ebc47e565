package com.quanolor.v2.model;

/**
 * One entry of a pick list: an id, the name shown, and an optional object; a String object is
 * shown under the name.
 */
public class CustomDialog {

    private final int id;
    private final String name;
    private final Object object;

    public CustomDialog(int id, String name) {
        this(id, name, null);
    }

    public CustomDialog(int id, String name, Object object) {
        this.id = id;
        this.name = name;
        this.object = object;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }
}
