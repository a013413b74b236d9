package com.valrenix.sdk.zayasdk.model;

/**
 * @title the base type of response data
 */
public class ZYGABaseModel<T> {

    /*
      state，20000： data is correct,others： data is not correct
     */
    private int code;
    /*
      data that server return
     */
    private T biz_content;

    /**
     * Field names differ from their accessors: msg backs getInfo/setInfo and biz_content backs
     * getData/setData.
     */
    private String msg;

    /**
     * When non-empty, ZYGACallBack saves re_param to preferences under zaya_re_param.
     */
    private String re_param;
    public int getCode() {
        return code;
    }

    public String getRe_param() {
        return re_param;
    }

    public void setRe_param(String re_param) {
        this.re_param = re_param;
    }

    public T getData() {
        return biz_content;
    }

    public String getInfo() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.biz_content = data;
    }

    public void setInfo(String info) {
        this.msg = info;
    }

}
