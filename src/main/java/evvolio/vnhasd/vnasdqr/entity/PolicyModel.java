/*
 * Public-field reply with a status code, a message and a nested object carrying only privContent.
 * Its status constants match AdConfigModel's.
 */
package evvolio.vnhasd.vnasdqr.entity;

public class PolicyModel {

    public int code;
    public String msg;
    public Obj obj;

    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;

    public static class Obj {
        public String privContent;
    }

}
