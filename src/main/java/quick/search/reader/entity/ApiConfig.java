package quick.search.reader.entity;

public class ApiConfig {
    /**
     * Endpoint paths below are relative and get appended to this base. It ends in "/", so the
     * paths must not start with one.
     */
    public static final String baseUrl = "http://203.0.113.10/m/";

    // 隐私政策内容
    public static final String getPolicyInfo = "api/getPolicyInfo";


    public static final String queryConfigByKey = "api/queryConfigByKey";


}
