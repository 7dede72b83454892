// Stand-in for the grandroid framework (not served): a model stored by GenericHelper, keyed by its _id column.
package grandroid.database;

public interface Identifiable {

	Integer get_id();

	void set_id(Integer _id);
}
