package com.valrenix.sdk.zayasdk.model;

/**
 * @title the base type of response data
 */
public class ZYGABaseNothingModel {

    /*
      state，20000： data is correct,others： data is not correct
     */
    private int code;

    /**
     * This has the same shape as ZYGABaseModel but no data payload. msg backs getInfo/setInfo.
     */
    private String msg;

    /**
     * When non-empty, ZYGANothingCallBack saves re_param under zaya_re_param.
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


    public String getInfo() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public void setInfo(String info) {
        this.msg = info;
    }

}
