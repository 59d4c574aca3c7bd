/*
 * A response holder with an int code, a message, two int flags (closeAd and vacation) and a
 * string-to-string map obj, each read and written through a plain getter and setter.
 */
package quick.search.reader.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * These name the code values 200, 1 and 0, but nothing in this class checks code against them.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    private int code;
    private int closeAd;
    private int vacation;
    private String msg;
    /**
     * This stays null until setObj runs, and getObj returns the very reference that was stored.
     */
    private Map<String,String> obj;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
