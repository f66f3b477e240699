/*
 * A single callback that reports a clicked child view together with its position.
 */
package app.address.listener;

import android.view.View;

public interface ChildClickListener {

    public void onChildClicked(View view, int position);
}
