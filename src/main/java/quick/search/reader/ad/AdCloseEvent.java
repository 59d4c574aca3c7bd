package quick.search.reader.ad;

/**
 * 广告关闭事件，广告关闭后在 EventBus 中以此事件传递信息
 */
public class AdCloseEvent {

}
