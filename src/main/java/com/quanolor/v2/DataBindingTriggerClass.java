/*
 * Declares an empty public class with no fields or methods.
 */
package com.quanolor.v2;

public class DataBindingTriggerClass {
}
