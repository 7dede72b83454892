/*
 * Creates a plain CoverFlow gallery in code for a UniversalAdapter. A CoverFlowRowAdapter with the
 * factory's image size and generator is installed before the adapter is attached, so every row is
 * drawn through it.
 */
package com.telrilix.coverflow;

import android.app.Activity;
import android.widget.Gallery;

import grandroid.adapter.UniversalAdapter;
import grandroid.coverflow.CoverFlowFactory;
import grandroid.coverflow.CoverFlowRowAdapter;
import grandroid.coverflow.CoverGenerator;

public class TelriLixCoverFlowFactory extends CoverFlowFactory {

    public TelriLixCoverFlowFactory(Activity activity) {
        super(activity);
    }

    @Override
    public <T> Gallery createCoverFlowView(UniversalAdapter<T> adapter, CoverGenerator<T> generator) {
        CoverFlowRowAdapter<T> ra = new CoverFlowRowAdapter<T>();
        ra.setImageWidth(width);
        ra.setImageHeight(height);
        ra.setGenerator(generator);
        adapter.setRowAdapter(ra);

        CoverFlow coverFlow = new CoverFlow(adapter.getContext());
        coverFlow.setSpacing(spacing);
        // Gallery animation durations are in milliseconds, so selection changes slide over one
        // second.
        coverFlow.setAnimationDuration(1000);
        coverFlow.setAdapter(adapter);

        return coverFlow;
    }
}
