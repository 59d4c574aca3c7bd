package tai.mengzhu.circle.util;

/**
 * Posted on the EventBus after a book is saved, so the bookshelf reloads its list.
 */
public class RefreshEvent {
}
