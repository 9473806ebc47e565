/*
 * Integer ids of the data-binding variables, which the binding mapper turns back into their names.
 */
package com.quanolor.v2;

public class BR {
    public static final int _all = 0;
    public static final int presenter = 1;
}
