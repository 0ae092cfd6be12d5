/*
 * Public fields mirror the keys of the policy JSON, with obj nested as Obj.
 */
package wifi.ceshu.qljc.entity;

/**
 * Answer of api/getPolicy: {"code":200,"obj":{"privContent":"..."}}.
 */
public class PolicyModel {
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
