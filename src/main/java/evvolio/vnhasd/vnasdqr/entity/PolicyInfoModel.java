/*
 * Wraps a reply made of a status code, a message and a PolicyInfoObjModel body. msg and obj start
 * non-null, so reads before any setter never see null.
 */
package evvolio.vnhasd.vnasdqr.entity;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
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

    public final void setCode(int value) {
        code = value;
    }

    public final void setMsg(String value) {
        msg = value;
    }

    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
        obj = policyInfoObjModel;
    }

    @Override
    public String toString() {
        // Renders obj through its own toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ')';
    }
}
