// Stand-in for the grandroid framework (not served): an HTTP cache type; the app only declares a field of it and never uses it.
package grandroid.cache;

public class HTTPCacher {
}
