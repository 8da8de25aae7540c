/*
 * Mutable holder that pairs a status flag and a message with a payload of type T; each field is
 * written through its setter and read back through its getter.
 */
package com.milatec.frame.web.modle;

/**
 * Envelope of every server answer: {"flag": String, "message": String, "data": T}.
 */
public class MilaTecResponse<T> {

    private String flag;
    private String message;
    private T data;

    /**
     * The no-argument constructor leaves all three fields null until they are set.
     */
    public MilaTecResponse() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
