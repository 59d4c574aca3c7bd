package quick.search.reader.entity;

public class ApiConfig {
    /**
     * Endpoint paths below are relative and get appended to this base. It ends in "/", so the
     * paths must not start with one. The one base-URL setting: it points at the config server on
     * this machine (stubs/server/ConfigServer, default port 8090); a run may set it to another
     * local server before any request is made.
     */
    public static String baseUrl = "http://127.0.0.1:8090/m/";

    // 隐私政策内容
    public static final String getPolicyInfo = "api/getPolicyInfo";


    public static final String queryConfigByKey = "api/queryConfigByKey";


}
