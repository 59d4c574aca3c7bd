/*
 * Holds a policy response made of an int code, a message and a PolicyInfoObjModel payload. Both
 * object setters reject null.
 */
package quick.search.reader.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoModel {

    private int code;
    private String msg = "";
    /**
     * Starts as an empty PolicyInfoObjModel, so getObj is non-null unless something bypasses
     * setObj.
     */
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final PolicyInfoObjModel getObj() {
        return obj;
    }

    public final void setCode(int i) {
        code = i;
    }

    public final void setMsg( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        msg = str;
    }

    public final void setObj( PolicyInfoObjModel objModel) {
        Intrinsics.checkNotNullParameter(objModel, "<set-?>");
        obj = objModel;
    }

    @Override
    public String toString() {
        // obj appears through its own toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ")";
    }
}
