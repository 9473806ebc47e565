package com.quanolor.v2.model;

/**
 * The body of an error reply, {"errorCode": ...}, as ErrorChecker reads it with Gson. The code is
 * kept as text, so both 5 and "5" read as "5", and a reply without it gives null.
 */
public class ErrorCode {

    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
