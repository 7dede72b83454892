// Stand-in for the grandroid framework (not served): a FaceData for batch edits between startEdit() and endEdit().
package grandroid.database;

import android.content.Context;

/**
 * With transaction=true the edits between startEdit() and endEdit() run in one transaction that
 * endEdit() commits; with false each statement is written at once.
 */
public class RawFaceData extends FaceData {

	protected boolean transaction;

	public RawFaceData(Context context, String dbName, boolean transaction) {
		super(context, dbName);
		this.transaction = transaction;
	}

	public void startEdit() {
		if (transaction) {
			getDatabase().beginTransaction();
		}
	}

	public void endEdit() {
		if (transaction) {
			getDatabase().setTransactionSuccessful();
			getDatabase().endTransaction();
		}
	}
}
