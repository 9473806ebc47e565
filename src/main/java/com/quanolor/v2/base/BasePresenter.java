/*
 * Holds the view a presenter reports to, typed by the contract.
 */
package com.quanolor.v2.base;

public class BasePresenter <T extends IBaseView> {
    protected T view ;
}
