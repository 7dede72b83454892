/*
 * Abstract page fragment over RecyclerPageView with an empty, overridable onPageReady hook.
 */
package app.deeplink;

import app.page2.BasePageFragment;
import app.page2.RecyclerPageView;

public abstract class BaseLocationFragment extends BasePageFragment<RecyclerPageView> {
    public void onPageReady() {
    }
}
