/*
 * Holds an error code and message pair from a service response; WSOResponseParser reads the code
 * to decide whether a call succeeded.
 */
package com.syviren.store.webservice;

public class Error {

    private Integer ErrorCode;
    private String ErrorMessage;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

}
