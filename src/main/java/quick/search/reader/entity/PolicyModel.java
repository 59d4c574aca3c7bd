/*
 * Holds a code, a message and a nested Obj carrying privContent; the constants name three code
 * values.
 */
package quick.search.reader.entity;

public class PolicyModel {

    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    public int code;
    public Obj obj;
    public String msg;

    public static class Obj{
        public String privContent;
    }
}
