/*
 * Event that AdManager posts when loadFullScreenVideo loads nothing; subscribers clear
 * adDialogShowing on it.
 */
package quick.search.reader.ad;

public class AdDialogCloseEvent {
}
