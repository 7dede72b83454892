// Stand-in for the grandroid framework (not served): a named piece of work, e.g. a button's click.
package grandroid.action;

public class Action {

	protected String name;
	protected Action next;
	/** Input handed over by whoever runs the action, e.g. Face.registerBundledAction. */
	protected Object[] args;

	public Action() {
	}

	/** name is the text of the dialog button that runs this action. */
	public Action(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean execute() {
		return true;
	}

	public Action setArgs(Object... args) {
		this.args = args;
		return this;
	}

	/** action runs after this one succeeds. */
	public Action concat(Action action) {
		Action last = this;
		while (last.next != null) {
			last = last.next;
		}
		last.next = action;
		return this;
	}
}
