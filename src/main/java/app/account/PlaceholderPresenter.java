/*
 * Declares a presenter that adds nothing to what BasePresenter2 provides.
 */
package app.account;

import app.client.core.base.BasePresenter2;

public class PlaceholderPresenter extends BasePresenter2 {
}
