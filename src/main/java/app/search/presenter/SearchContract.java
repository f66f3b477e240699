/*
 * Combines the subscribe and favorite listener contracts that SearchPresenter implements.
 */
package app.search.presenter;

import app.report.FavoriteListener;
import app.target.listener.SubscribeListener;

public interface SearchContract extends SubscribeListener, FavoriteListener{

}
