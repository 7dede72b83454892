/*
 * Two-step page lifecycle: prepare, then release.
 */
package app.page2;

public interface PageLifecycle {
    void prepare();

    void release();
}
