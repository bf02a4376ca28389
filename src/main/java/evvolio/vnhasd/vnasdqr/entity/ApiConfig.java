/*
 * Static string constants: a base address ending in a slash, and two relative endpoint paths that
 * have no leading slash.
 */
package evvolio.vnhasd.vnasdqr.entity;

public class ApiConfig {
    public static final String baseUrl = "http://api.example/m/";

    //获取政策隐私
    public static final String getPolicyInfo = "api/getPolicyInfo";
    //查询一个配置
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
