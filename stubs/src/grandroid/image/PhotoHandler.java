// Stand-in for the grandroid framework (not served): changes a loaded photo (through its PhotoAgent) before it is shown.
package grandroid.image;

public interface PhotoHandler {

	void execute(PhotoAgent agent);
}
