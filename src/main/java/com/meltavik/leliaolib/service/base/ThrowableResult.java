/*
 * Throwable carrying an int code and a message; its setters return this so calls can be chained.
 */
package com.meltavik.leliaolib.service.base;

public class ThrowableResult extends Throwable {

    /**
     * 错误代码
     */
    private int errorCode;
    /**
     * 错误描述
     */
    private String errorMsg;

    /**
     * errorCode stays 0 until setErrorCode is called.
     */
    public ThrowableResult(String msg) {
        super(msg);
        errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ThrowableResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Changes only errorMsg; getMessage still returns the text given to the constructor.
     */
    public ThrowableResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

}
