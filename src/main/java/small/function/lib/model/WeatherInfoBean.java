package small.function.lib.model;

import org.litepal.crud.LitePalSupport;

/**
 * 天气的详细实体类
 */
public class WeatherInfoBean extends LitePalSupport {

}
