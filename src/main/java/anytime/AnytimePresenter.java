package anytime;

import app.page2.BaseListView;

/**
 * Declares no members of its own. TakeAnytimeFragment2 casts its attached view to this type.
 */
public interface AnytimePresenter extends BaseListView {
}
