package anytime;

import app.page2.BaseListView;

/**
 * Declares no members of its own. TakeAnytimeFragment2 casts its attached view to this type and
 * forwards the AnytimeView calls to it.
 */
public interface AnytimePresenter extends BaseListView, AnytimeView {
}
