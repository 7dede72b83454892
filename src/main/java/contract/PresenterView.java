/*
 * Combines the view contracts with access to the view's presenter.
 */
package contract;

import base.BaseContract;
import mvp.Presenter;
import mvp.ViewComponent;

public interface PresenterView extends ViewComponent, BaseContract {
    Presenter getPresenter();
}
